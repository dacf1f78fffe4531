package calrolin.dumv.com.calrolin.ui.object;

/**
 * A banner notice. loai 1: link is a web address; any other loai: link is a story code.
 */
public class ThongBao {
    private String ten,anh,link;
    private int loai;

    public String getTen() {
        return ten;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }

    public String getAnh() {
        return anh;
    }

    public void setAnh(String anh) {
        this.anh = anh;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getLoai() {
        return loai;
    }

    public void setLoai(int loai) {
        this.loai = loai;
    }
}
