package calrolin.dumv.com.calrolin.ui.object;

/**
 * A video. loai 1 plays in the app, loai 2 opens its parts' links outside it.
 */
public class Video {
    private String ten,ma,anh;
    private int loai;

    public String getTen() {
        return ten;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }

    public String getMa() {
        return ma;
    }

    public void setMa(String ma) {
        this.ma = ma;
    }

    public String getAnh() {
        return anh;
    }

    public void setAnh(String anh) {
        this.anh = anh;
    }

    public int getLoai() {
        return loai;
    }

    public void setLoai(int loai) {
        this.loai = loai;
    }
}
