/*
 * Holds seven string settings in a plain mutable bean, each read and written through its own
 * getter and setter pair with no validation or conversion.
 */
package com.priteza.walktrh.kandkn.apps;

/**
 * No constructor sets a value, so every field stays null until its setter runs, and a getter
 * called earlier returns null rather than an empty string.
 */
public class AdConfig {

    private String intr;
    private String bnr;
    private String fkbnrimg;
    private  String fkbnrlink;
    private String strapp;
    private String statut;
    private String perm;

    public String getPerm() {
        return perm;
    }

    /**
     * Like every setter here, this replaces the previous value without any check, accepting null
     * too, so the last call wins.
     */
    public void setPerm(String perm) {
        this.perm = perm;
    }
    public String getIntr() {
        return intr;
    }

    public void setIntr(String intr) {
        this.intr = intr;
    }

    public String getBnr() {
        return bnr;
    }

    public void setBnr(String bnr) {
        this.bnr = bnr;
    }

    public String getFkbnrimg() {
        return fkbnrimg;
    }

    public void setFkbnrimg(String fkbnrimg) {
        this.fkbnrimg = fkbnrimg;
    }

    public String getFkbnrlink() {
        return fkbnrlink;
    }

    public void setFkbnrlink(String fkbnrlink) {
        this.fkbnrlink = fkbnrlink;
    }

    public String getStrapp() {
        return strapp;
    }

    public void setStrapp(String strapp) {
        this.strapp = strapp;
    }

    public String getStatut() {
        return statut;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }
}
