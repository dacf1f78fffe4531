package calrolin.dumv.com.calrolin.ui.object;

/**
 * A kind of error that a reader can report.
 */
public class LoaiLoi {
    private String id,ten;

    public void setId(String id) {
        this.id = id;
    }

    public String getTen() {
        return ten;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }
}
