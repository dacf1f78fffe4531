/*
 * Plain holder pairing a list of Truyen objects with a name, a list of code strings and an int
 * kieu. Nothing ties the two lists together, and the setters keep the given list references rather
 * than copies.
 */
package calrolin.dumv.com.calrolin.ui.object;

import java.util.ArrayList;

public class TopHot {
    private ArrayList<Truyen> arrTruyen;
    private String ten;
    private ArrayList<String> arrma;
    private int kieu;

    public int getKieu() {
        return kieu;
    }

    public void setKieu(int kieu) {
        this.kieu = kieu;
    }

    public String getTen() {
        return ten;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }

    public ArrayList<String> getArrma() {
        return arrma;
    }

    public void setArrma(ArrayList<String> arrma) {
        this.arrma = arrma;
    }

    public ArrayList<Truyen> getArrTruyen() {
        return arrTruyen;
    }

    public void setArrTruyen(ArrayList<Truyen> arrTruyen) {
        this.arrTruyen = arrTruyen;
    }
}
