/*
 * Holds static strings: an API base URL, two message texts and a streaming identifier.
 */
package melmevio.bongobd.com.funflix.utils;

public class Constants {
    public static final String API_BASE_URL = "http://media-service.example/api/";
    /**
     * Not final, so other code can reassign this and the next value.
     */
    public static String MSISDN_NOT_FOUND = "Msisdn Not Found";
    public static String STREAMING_CONSUMEID = "2";
    public static final String SOMETHING_UNEXPECTED_HAPPEND = "Something went Wrong";


}
