/*
 * Holds a link, name, code ma, int loai and a float stt that setTen derives with the same
 * digit-and-dot scan as Chap.setTen. stt stays 0 until setTen runs and is 0 for a name without
 * digits, while a null name throws.
 */
package calrolin.dumv.com.calrolin.ui.object;

public class ChapVideo {
    private String link,ten;
    private float stt;
    private String ma;
    private int loai;

    public String getTen() {
        return ten;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTen(String ten) {
        // the first number in the name becomes the chapter's sort number
        int kieu=1;
        String sst="";
        for(int i=0;i<ten.length();i++){
            char kiemtra=ten.charAt(i);

            if(kieu==1){
                if(kiemtra<':'&&kiemtra>'/'){
                    sst+=ten.charAt(i);
                    kieu=2;
                }
            }else{
                // After the first digit, dots are kept as well, so "Ep 3.5b" stops at 'b' with sst
                // "3.5" and stt 3.5.
                if((kiemtra<':'&&kiemtra>'/')||(kiemtra=='.')){
                    sst+=ten.charAt(i);
                }else{
                    break;
                }
            }
        }
        try{
            this.stt=Float.parseFloat(sst);
        }catch (Exception e){
            this.stt=0;
        }

        this.ten = ten;
    }

    public String getMa() {
        return ma;
    }

    public void setMa(String ma) {
        this.ma = ma;
    }

    public float getStt() {
        return stt;
    }

    public int getLoai() {
        return loai;
    }

    public void setLoai(int loai) {
        this.loai = loai;
    }
}
