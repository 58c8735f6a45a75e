/*
 * Runs two servlets in an embedded Jetty on a loopback port that the OS picks, and posts to each
 * over HttpURLConnection. One servlet must rebuild a urlencoded form body from the parsed
 * parameters, and the other must echo the raw body text. The server is stopped in a finally block,
 * so a failed assertion does not leave it running.
 */
package mutil.http;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.Test;

/**
 * HttpServletUtils inside an embedded Jetty on a free loopback port.
 */
public class HttpServletUtilsTest {

	/**
	 * Posts the body as UTF-8 with the given content type and returns the response body;
	 * getInputStream throws IOException on an error status, so a servlet failure fails the test.
	 */
	private static String post(int port, String path, String contentType, String body) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", contentType);
		try (OutputStream os = c.getOutputStream()) {
			os.write(body.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream is = c.getInputStream()) {
			return IOUtils.toString(is, StandardCharsets.UTF_8);
		}
	}

	@Test
	public void formDataAndRawRequestInsideAServletContainer() throws Exception {
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		// Port 0 asks for any free port, and getLocalPort reports the actual port once the server
		// has started.
		connector.setPort(0);
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(new HttpServlet() {
			@Override
			protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
				resp.getWriter().write(HttpServletUtils.reconstructTheFormData(req));
			}
		}), "/form");
		context.addServlet(new ServletHolder(new HttpServlet() {
			@Override
			protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
				resp.getWriter().write(HttpServletUtils.returnAndConsumeRawHTTPRequest(req));
			}
		}), "/raw");
		server.setHandler(context);
		server.start();
		try {
			int port = connector.getLocalPort();
			String form = post(port, "/form", "application/x-www-form-urlencoded", "name=Tom+%26+Jerry&age=7&tag=a&tag=b&x%3Dy=1");
			// Parameter order is not relied on, so both sides are compared as sets of name=value
			// pairs, and the encoded & and = must come back encoded.
			assertEquals(new HashSet<String>(Arrays.asList("name=Tom+%26+Jerry", "age=7", "tag=a", "tag=b", "x%3Dy=1")),
					new HashSet<String>(Arrays.asList(form.split("&"))));
			assertEquals("just some text\nover two lines", post(port, "/raw", "text/plain", "just some text\nover two lines"));
		} finally {
			server.stop();
		}
	}
}
