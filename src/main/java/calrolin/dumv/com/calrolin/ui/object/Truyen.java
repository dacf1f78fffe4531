/*
 * Holds a record of strings filled through setters; getTheLoaiS turns theloai into display text
 * from DTAPP's Kieutruyen list, and DBManager stores that text in its mota column.
 */
package calrolin.dumv.com.calrolin.ui.object;

import calrolin.dumv.com.calrolin.ui.DTAPP;

public class Truyen {
    private String anh,ten,ma,mota;
    private String theloai,truyen,theloai2;

    public String getMota() {
        return mota;
    }

    public void setMota(String mota) {
        this.mota = mota;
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

    public String getTruyen() {
        return truyen;
    }

    public void setTruyen(String truyen) {
        this.truyen = truyen;
    }

    public String getMa() {
        return ma;
    }

    public void setMa(String ma) {
        this.ma = ma;
    }


    public String getTheloai() {
        return theloai;
    }

    public void setTheloai(String theloai) {
        this.theloai = theloai;
    }



    /**
     * Adds each Kieutruyen whose id, wrapped in hyphens, appears in theloai, joining names with "
     * - " in DTAPP's list order. With theloai "-1-3-" and kinds 1, 2, 3 named A, B, C, the result
     * is "A - C"; no match gives empty text and a null theloai throws.
     */
    public String getTheLoaiS(){
        String dt="";
        for(Kieutruyen k:DTAPP.getData().getArrKieuTruyen()){
            if(this.theloai.indexOf("-"+k.getId()+"-")>=0){
                if(dt.length()==0)dt+=k.getTen();
                else dt+=" - "+k.getTen();
            }
        }
        return dt;
    }

    public void setTheloai2(String theloai2) {
        this.theloai2 = theloai2;
    }
}
