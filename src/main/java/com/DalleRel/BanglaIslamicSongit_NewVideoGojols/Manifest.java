/*
 * Holds the app's C2D_MESSAGE permission name as a string constant for code to reference.
 */
package com.DalleRel.BanglaIslamicSongit_NewVideoGojols;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.DalleRel.BanglaIslamicSongit_NewVideoGojols.permission.C2D_MESSAGE";
    }
}
