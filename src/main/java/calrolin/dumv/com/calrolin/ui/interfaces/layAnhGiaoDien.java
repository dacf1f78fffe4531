/*
 * Interface of three void methods with no arguments; implementers supply all their behaviour.
 */
package calrolin.dumv.com.calrolin.ui.interfaces;

public interface layAnhGiaoDien {
    void batdau();
    void ketthuc();
    void loi();
}
