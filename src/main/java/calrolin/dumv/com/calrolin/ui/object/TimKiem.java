/*
 * Plain holder of four strings and an int kieu; the four-argument constructor leaves kieu at 1 and
 * the five-argument one sets it. mota has neither getter nor setter, so it is fixed once
 * constructed.
 */
package calrolin.dumv.com.calrolin.ui.object;

public class TimKiem {
    private String anh,ten,ma,mota;
    /**
     * Unlike the other fields, kieu is package-private, so classes in this package can change it
     * directly.
     */
    int kieu=1;
    public TimKiem(String anh, String ten, String ma, String mota) {
        this.anh = anh;
        this.ten = ten;
        this.ma = ma;
        this.mota = mota;
    }

    public TimKiem(String anh, String ten, String ma, String mota,int kieu) {
        this.anh = anh;
        this.ten = ten;
        this.ma = ma;
        this.mota = mota;
        this.kieu=kieu;
    }

    public String getAnh() {
        return anh;
    }

    public void setAnh(String anh) {
        this.anh = anh;
    }

    public String getTen() {
        return ten;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }

    public String getMa() {
        return ma;
    }

    public int getKieu() {
        return kieu;
    }

    public void setKieu(int kieu) {
        this.kieu = kieu;
    }

    public void setMa(String ma) {
        this.ma = ma;
    }
}
