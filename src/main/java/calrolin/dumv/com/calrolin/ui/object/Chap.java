/*
 * Holds one record: string arrays, a name, a float stt derived from that name, a code ma, an int
 * array read by fixed index, and a string list that getArrImage turns into the JSON text DBManager
 * stores in its anh column. setTen is the only writer of stt, so stt is 0 until a name is set.
 */
package calrolin.dumv.com.calrolin.ui.object;

import java.util.ArrayList;

public class Chap {
    private String [] link,arrkey,arrValue,arrDuoiAnh;
    private String ten;
    private float stt;
    private String anh,ma;
    private String[] arrBatBuoc,arrKoBatBuoc,arrCatChuoi;
    private int[] arrCatInt;
    private ArrayList<String> arrAnhoffline;

    public String[] getArrkey() {
        return arrkey;
    }

    public void setArrkey(String[] arrkey) {
        this.arrkey = arrkey;
    }

    public String[] getArrValue() {
        return arrValue;
    }

    public void setArrValue(String[] arrValue) {
        this.arrValue = arrValue;
    }

    public String[] getArrDuoiAnh() {
        return arrDuoiAnh;
    }

    public void setArrDuoiAnh(String[] arrDuoiAnh) {
        this.arrDuoiAnh = arrDuoiAnh;
    }

    public String getTen() {
        return ten;
    }

    public void setTen(String ten) {
        // the first number in the name becomes the chapter's sort number
        int kieu=1;
        String sst="";
        // Two-phase scan: while kieu is 1 it skips characters up to the first digit, then takes
        // further digits and dots and stops at the first other character, ignoring any later
        // numbers. For "Chap 12.5 part 3", sst becomes "12.5" and stt 12.5.
        for(int i=0;i<ten.length();i++){
            char kiemtra=ten.charAt(i);

            if(kieu==1){
                if(kiemtra<':'&&kiemtra>'/'){
                    sst+=ten.charAt(i);
                    kieu=2;
                }
            }else{
                if((kiemtra<':'&&kiemtra>'/')||(kiemtra=='.')){
                    sst+=ten.charAt(i);
                }else{
                    break;
                }
            }
        }
        try{
            // parseFloat throws when no digit was found or the run holds two dots, as in "1.2.3",
            // and both cases set stt to 0. A null name throws at ten.length() before any field
            // changes.
            this.stt=Float.parseFloat(sst);
        }catch (Exception e){
            this.stt=0;
        }

        this.ten = ten;
    }

    public String getAnh() {
        return anh;
    }

    public void setAnh(String anh) {
        this.anh = anh;
    }

    public String getMa() {
        return ma;
    }

    public void setMa(String ma) {
        this.ma = ma;
    }

    public String[] getArrBatBuoc() {
        return arrBatBuoc;
    }

    public void setArrBatBuoc(String[] arrBatBuoc) {
        this.arrBatBuoc = arrBatBuoc;
    }

    public String[] getArrKoBatBuoc() {
        return arrKoBatBuoc;
    }

    public void setArrKoBatBuoc(String[] arrKoBatBuoc) {
        this.arrKoBatBuoc = arrKoBatBuoc;
    }

    public String[] getArrCatChuoi() {
        return arrCatChuoi;
    }

    public void setArrCatChuoi(String[] arrCatChuoi) {
        this.arrCatChuoi = arrCatChuoi;
    }

    public int[] getArrCatInt() {
        return arrCatInt;
    }

    public void setArrCatInt(int[] arrCatInt) {
        this.arrCatInt = arrCatInt;
    }

    public String[] getLink() {
        return link;
    }

    public void setLink(String[] link) {
        this.link = link;
    }
    /**
     * The four int getters read arrCatInt slots 2, 3, 0 and 1 without checks, so they throw unless
     * setArrCatInt received an array of at least four ints.
     */
    public int getBacDau(){
        return arrCatInt[2];
    }
    public int getKetThuc(){
        return arrCatInt[3];
    }
    public int getCatDau(){
        return arrCatInt[0];
    }
    public int getCatCuoi(){
        return arrCatInt[1];
    }

    public ArrayList<String> getArrAnhoffline() {
        return arrAnhoffline;
    }

    public void setArrAnhoffline(ArrayList<String> arrAnhoffline) {
        this.arrAnhoffline = arrAnhoffline;
    }
    /**
     * Builds a JSON-style array string, e.g. list a, b gives ["a","b"]. A null list gives "",
     * which DBManager's JSONArray parse rejects on read. An empty list gives [].
     */
    public String getArrImage(){
        if(arrAnhoffline==null)return "";
        if(arrAnhoffline.isEmpty())return "[]";
        // The first element gets no leading comma and each later one gets one, so a, b, c gives
        // "a","b","c" inside the brackets.
        String dt="\""+arrAnhoffline.get(0)+"\"";
        for(int i=1;i<arrAnhoffline.size();i++){
            dt+=",\""+arrAnhoffline.get(i)+"\"";
        }
        System.out.println("adsadsaf dt"+dt);
        return "["+dt+"]";
    }

    public float getStt() {
        return stt;
    }
}
