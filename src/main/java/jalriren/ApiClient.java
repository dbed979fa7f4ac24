/*
 * Java side of a Go-backed API client bound through go.Seq. Each instance holds a reference number
 * for an object on the Go side, and the native methods forward calls to it. Most of them take a
 * user and password and return the reply as a String, and many are declared to throw Exception.
 * getLogo, getUrlAll and getUrlAllName are plain Java and return fixed strings.
 */
package jalriren;

import go.Seq;

import java.util.Arrays;

public final class ApiClient implements Seq.Proxy {
    static {
        // Runs Jalriren.touch() once, when the class is first used and before any native method
        // can run.
        Jalriren.touch();
    }

    /**
     * Identifies the Go object; it is fixed for the life of this proxy and handed to Go through
     * incRefnum.
     */
    private final int refnum;

    /**
     * Adds a Go-side reference before this object's number is passed into Go, so the Go object
     * stays alive while Go holds it.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Creates a new Go object and registers this proxy with Seq, which ties the Go reference to
     * this Java object's lifetime.
     */
    public ApiClient() { this.refnum = __NewApiClient(); Seq.trackGoRef(refnum, this); }

    /**
     * Wraps a Go object that already exists, such as one handed back from Go, without creating
     * another.
     */
    ApiClient(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Equality ignores refnum, so any two ApiClient instances compare equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof ApiClient)) {
            return false;
        }
        return true;
    }

    /**
     * Always returns the hash of an empty array, which agrees with equals treating all instances
     * alike.
     */
    @Override public int hashCode() {
        return Arrays.hashCode(new Object[]{});
    }

    @Override public String toString() {
        return "ApiClient{}";
    }

    private static native int __NewApiClient();

    /**
     * Synchronous: the String result is only available once the Go call returns.
     */
    public native String authenticate(String user, String pass) throws Exception;

    /**
     * Builds a URL without declaring an exception; startTS is a long while duration is passed as
     * text.
     */
    public native String buildCatchupStreamURL(String user, String pass, String streamID, String duration, long startTS);

    public native String buildLiveStreamURL(String user, String pass, String streamId, String ext);

    public native String buildMovieStreamURL(String user, String pass, String streamId, String ext);

    public native String buildSeriesStreamURL(String user, String pass, String seriesId, String ext);

    public native String getAllEPG(String user, String pass) throws Exception;

    public native String getAllEPGOfStream(String user, String pass, String stream) throws Exception;

    public native String getLiveCategories(String user, String pass) throws Exception;

    public native String getLiveStreams(String user, String pass) throws Exception;

    public native String getLiveStreamsForCategory(String user, String pass, String category) throws Exception;

    /**
     * Plain Java, not forwarded to Go; it always returns the same fixed string.
     */
    public String getLogo() {
        return "http://your_icon.com";
    }

    public native String getMovieCategories(String user, String pass) throws Exception;

    public native String getMovies(String user, String pass) throws Exception;

    public native String getMoviesForCategory(String user, String pass, String category) throws Exception;

    public native String getSeries(String user, String pass) throws Exception;

    public native String getSeriesCategories(String user, String pass) throws Exception;

    public native String getSeriesForCategory(String user, String pass, String category) throws Exception;

    public native String getSeriesInfo(String user, String pass, String seriesID) throws Exception;

    public native String getShakUrl();

    public native String getShortEPG(String user, String pass, String streamID, long limit) throws Exception;

    public native String getToken();

    public native String getUrl();

    /**
     * Returns one string in bracketed, single-quoted list form, which is not valid JSON; its five
     * entries match getUrlAllName's five by position.
     */
    public String getUrlAll() {
        return "['http://provider-one.example:80/','http://provider-one.example:80/','http://your_dns.com/','http://provider-two.example:8080/','http://your_dns.com']";
    }

    public String getUrlAllName() {
        return "['Eclipse','Not in use','Not in use','Not in use','Not in use']";
    }

    public native String getVodInfo(String user, String pass, String vodId) throws Exception;

    /**
     * login and loginGet both take a token and return the reply text; notificationList and
     * notificationListGet follow the same pairing.
     */
    public native String login(String token) throws Exception;

    public native String loginGet(String token) throws Exception;

    public native String m3UApi(String username, String password, String format) throws Exception;

    public native String macCmd(String stkSerial) throws Exception;

    public native String macGetOrderedList(String tokenJWT) throws Exception;

    public native String macGetTokenApi(String stkSerial, String deviceID) throws Exception;

    public native String macGetVodCategory() throws Exception;

    public native String macGetVodOrderedList(String tokenJWT) throws Exception;

    public native String macPortal(String stkSerial, String deviceID) throws Exception;

    public native String macSeriesCmd(String cmd, String seriesID) throws Exception;

    public native String macVodCmd(String cmd) throws Exception;

    public native String notificationList(String token) throws Exception;

    public native String notificationListGet(String token) throws Exception;

    /**
     * Unlike most methods here, it declares no exception and reports only through its boolean
     * result.
     */
    public native boolean setUrl(String s);

    public native String streaminyXML(String username) throws Exception;

}
