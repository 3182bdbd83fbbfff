package edu.valsatix.tyler.iotgateway.cloud.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class CodeTools {

  /**
   * Percent-encodes the UTF-8 bytes of a value, as an RFC 5987 filename* parameter takes it.
   */
  public static String encode(String value) {
    return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
  }
}
