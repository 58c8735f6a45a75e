/*
 * Two static servlet helpers: one rebuilds a URL-encoded form string from the request's parsed
 * parameters, and the other reads the raw request body into a string.
 */
package mutil.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;

public class HttpServletUtils {
	
	/**
	 * Reconstructs the HTTP form data.  Obvs only useable when the request contains x-www-form-urlencoded data
	 * @param request
	 * @return
	 */
	public static String reconstructTheFormData(HttpServletRequest request) {
		Enumeration<String> parameterNames = request.getParameterNames();
		StringBuilder sb = new StringBuilder();
		while(parameterNames.hasMoreElements()) {
			String paramName = parameterNames.nextElement();
			for (String paramValue : request.getParameterValues(paramName)) {
				try {
					// Each name/value pair is UTF-8 encoded and given a leading ampersand, so a=1
					// and b="x y" build "&a=1&b=x+y".
					sb.append(String.format("&%s=%s",URLEncoder.encode(paramName,StandardCharsets.UTF_8.name()),URLEncoder.encode(paramValue,StandardCharsets.UTF_8.name())));
				} catch (UnsupportedEncodingException e) {
					throw new RuntimeException(e);
				}
			}
		}
		String rv = sb.toString();
		if (rv.length()>0) {
			// Drops the first ampersand; with no parameters the result is an empty string.
			rv = rv.substring(1);
		}
		return rv;
	}
	
	public static String returnAndConsumeRawHTTPRequest(HttpServletRequest request) throws IOException {
		// Reads the input stream to its end, so the body cannot be read again afterwards.
		return IOUtils.toString(request.getInputStream());		
	}	

}
