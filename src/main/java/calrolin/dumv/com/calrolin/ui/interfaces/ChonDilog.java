/*
 * Interface of six void methods; only guiloi takes an argument, a String.
 */
package calrolin.dumv.com.calrolin.ui.interfaces;

public interface ChonDilog {
    void taiTruyen();
    void theodoitruyen();
    void docOnline();
    void xoaOffline();
    void baoLoi();
    void guiloi(String tenchap);
}
