// Stand-in for Twitter's server (not the real service): a small loopback HTTP server that answers what
// twitter4j asks for OAuth request/access tokens and status updates. A run or a test points twitter4j at
// it through twitter4j's own system properties (see properties()).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class TwitterServer {
	private final HttpServer server;
	/** request token -> verifier once authorized (null before) */
	private final Map<String, String> requestTokens = new HashMap<String, String>();
	private final Map<String, String> callbacks = new HashMap<String, String>();
	private final List<String> accessTokens = new ArrayList<String>();
	/** the texts that were posted, in order */
	public final List<String> statuses = new ArrayList<String>();

	public TwitterServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/oauth/request_token", this::requestToken);
		server.createContext("/oauth/authorize", this::authorize);
		server.createContext("/oauth/access_token", this::accessToken);
		server.createContext("/1.1/statuses/update.json", this::update);
		server.start();
	}

	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Sets twitter4j's own settings so that it talks to this server. */
	public void properties() {
		System.setProperty("twitter4j.oauth.requestTokenURL", base() + "oauth/request_token");
		System.setProperty("twitter4j.oauth.authorizationURL", base() + "oauth/authorize");
		System.setProperty("twitter4j.oauth.accessTokenURL", base() + "oauth/access_token");
		System.setProperty("twitter4j.restBaseURL", base() + "1.1/");
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void requestToken(HttpExchange ex) throws IOException {
		Map<String, String> oauth = oauth(ex);
		// Only the presence of a consumer key is checked and no OAuth signature is verified,
		// whereas Twitter rejects requests whose signature does not match.
		if (!oauth.containsKey("oauth_consumer_key")) {
			reply(ex, 401, "no consumer key");
			return;
		}
		String token = UUID.randomUUID().toString();
		requestTokens.put(token, null);
		callbacks.put(token, oauth.get("oauth_callback"));
		reply(ex, 200, "oauth_token=" + token + "&oauth_token_secret=" + token.hashCode() + "&oauth_callback_confirmed=true");
	}

	private synchronized void authorize(HttpExchange ex) throws IOException {
		String token = form(ex.getRequestURI().getRawQuery()).get("oauth_token");
		if (token == null || !requestTokens.containsKey(token)) {
			reply(ex, 404, "unknown token");
			return;
		}
		// The verifier is issued at once with a redirect to the callback, with no login or
		// approval step as Twitter asks of the user.
		String verifier = Integer.toString(Math.abs(UUID.randomUUID().hashCode()));
		requestTokens.put(token, verifier);
		ex.getResponseHeaders().set("Location", callbacks.get(token) + "?oauth_token=" + token + "&oauth_verifier=" + verifier);
		reply(ex, 302, "");
	}

	private synchronized void accessToken(HttpExchange ex) throws IOException {
		Map<String, String> oauth = oauth(ex);
		String verifier = requestTokens.get(oauth.get("oauth_token"));
		if (verifier == null || !verifier.equals(oauth.get("oauth_verifier"))) {
			reply(ex, 401, "invalid request token or verifier");
			return;
		}
		requestTokens.remove(oauth.get("oauth_token"));
		String token = accessTokens.size() + 1 + "-" + UUID.randomUUID();
		accessTokens.add(token);
		reply(ex, 200, "oauth_token=" + token + "&oauth_token_secret=" + token.hashCode() + "&user_id=" + accessTokens.size() + "&screen_name=user" + accessTokens.size());
	}

	private synchronized void update(HttpExchange ex) throws IOException {
		Map<String, String> params = oauth(ex);
		// Only the access token is checked, not the signature, and a status of any length is
		// accepted, unlike Twitter, which rejects over-long statuses.
		if (!accessTokens.contains(params.get("oauth_token"))) {
			reply(ex, 401, "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
			return;
		}
		String text = params.get("status");
		if (statuses.contains(text)) {
			reply(ex, 403, "{\"errors\":[{\"code\":187,\"message\":\"Status is a duplicate.\"}]}");
			return;
		}
		statuses.add(text);
		// The reply always names user 1, whichever access token posted, whereas Twitter returns
		// the posting account.
		reply(ex, 200, "{\"id\":" + statuses.size() + ",\"id_str\":\"" + statuses.size() + "\",\"text\":\"" + text.replace("\\", "\\\\").replace("\"", "\\\"")
				+ "\",\"created_at\":\"Wed Dec 16 00:00:00 +0000 2026\",\"user\":{\"id\":1,\"screen_name\":\"user1\"}}");
	}

	/** the OAuth parameters of a request: its Authorization header and its form body */
	private static Map<String, String> oauth(HttpExchange ex) throws IOException {
		Map<String, String> map = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String header = ex.getRequestHeaders().getFirst("Authorization");
		if (header != null && header.startsWith("OAuth ")) {
			for (String part : header.substring(6).split(",")) {
				String[] kv = part.trim().split("=", 2);
				if (kv.length == 2) {
					map.put(kv[0], URLDecoder.decode(kv[1].replace("\"", ""), StandardCharsets.UTF_8));
				}
			}
		}
		return map;
	}

	private static Map<String, String> form(String query) {
		Map<String, String> map = new HashMap<String, String>();
		if (query != null && !query.isEmpty()) {
			for (String part : query.split("&")) {
				String[] kv = part.split("=", 2);
				map.put(kv[0], kv.length == 2 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return map;
	}

	private static void reply(HttpExchange ex, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
