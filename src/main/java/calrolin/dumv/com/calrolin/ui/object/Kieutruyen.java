package calrolin.dumv.com.calrolin.ui.object;

/**
 * A story genre. id is the number that Truyen.theloai holds between dashes.
 */
public class Kieutruyen {
    private String id,ten;

    public String getId() {
        return id;
    }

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
