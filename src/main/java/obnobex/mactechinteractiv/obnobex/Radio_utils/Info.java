/*
 * Holds app-wide station settings as public static strings that other classes read and may
 * reassign; several default to empty.
 */
package obnobex.mactechinteractiv.obnobex.Radio_utils;

public class Info {

    public static String StationName = "Radio Octopus";

    public static String StationURL = "https://stream.example/station/station.m3u";

    public static String GooglePlayURL = "";

    public static String EmailId = "";

    public static String EmailSubject = "";
    public static String WebviewURL = "";
    public static String metaDataNoti = "";

    public static String MobileNo = "+39";
}
