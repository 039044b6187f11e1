/*
 * A plain data holder for one list entry: an image location, a video link and a name. The list
 * pages turn each database child into one of these through Movies.class and read it back only
 * through the getters.
 */
package com.DalleRel.BanglaIslamicSongit_NewVideoGojols;

public class Movies {
    String img_Link;
    String movie_Link;
    String movie_Name;

    /**
     * The list adapters create entries from Movies.class, which needs this public no-argument
     * constructor; the setters then fill the fields.
     */
    public Movies() {
    }

    public Movies(String movie_Image, String movie_Link, String movie_Name) {
        this.img_Link = movie_Image;
        this.movie_Link = movie_Link;
        this.movie_Name = movie_Name;
    }

    public String getImg_Link() {
        return this.img_Link;
    }

    public void setImg_Link(String img_Link) {
        this.img_Link = img_Link;
    }

    public String getMovie_Link() {
        return this.movie_Link;
    }

    public void setMovie_Link(String movie_Link) {
        this.movie_Link = movie_Link;
    }

    public String getMovie_Name() {
        return this.movie_Name;
    }

    public void setMovie_Name(String movie_Name) {
        this.movie_Name = movie_Name;
    }
}
