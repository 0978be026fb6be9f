/*
 * Stand-in for the game's score server, which the score client (ScoresController) reaches at the
 * string resource score_server_url. A small HTTP server on this machine's loopback that keeps the
 * scores it is sent in memory and answers ranks and lists from them:
 *   POST /submit, form mode, user, score, order (asc: lowest is best, desc: highest), limit
 *     -> {"result":"ok","rank":n}, or "duplicated" when that player already sent that score in that
 *        mode; then the player keeps only his best limit scores of the mode (limit < 1: all).
 *   GET /scores?mode=&period=daily|all&order=&count= -> {"scores":[{"rank":1,"user":"..","score":1.0}]}
 *        (daily: the scores sent today).
 * Start: java -cp target/classes com.dorvotia.stub.scoreserver.ScoreServer 8765
 */
package com.dorvotia.stub.scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {
	private static class Entry {
		int mode;
		String user;
		double score;
		LocalDate day = LocalDate.now();
	}
	
	private final List<Entry> _entries = new ArrayList<Entry>();
	private final HttpServer _server;
	
	/**
	 * Serves on 127.0.0.1 at port (0: a free one, see getPort) until stop.
	 */
	public ScoreServer(int port) throws IOException {
		_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		_server.createContext("/submit", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange, true);
			}
		});
		_server.createContext("/scores", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange, false);
			}
		});
		_server.start();
	}
	
	public int getPort() {
		return _server.getAddress().getPort();
	}
	
	public void stop() {
		_server.stop(0);
	}
	
	private void answer(HttpExchange exchange, boolean submit) throws IOException {
		byte[] body;
		int status = 200;
		try {
			String query = submit ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : exchange.getRequestURI().getRawQuery();
			Map<String, String> params = new HashMap<String, String>();
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
			body = (submit ? submit(params) : list(params)).getBytes(StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			status = 400;
			body = ("{\"error\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
	
	/**
	 * The mode's entries (of today only, when daily), best first; equal scores in the order sent.
	 */
	private List<Entry> ranked(int mode, boolean asc, boolean daily) {
		List<Entry> list = new ArrayList<Entry>();
		for (Entry e : _entries) {
			if (e.mode == mode && (!daily || e.day.equals(LocalDate.now()))) {
				list.add(e);
			}
		}
		Comparator<Entry> byScore = Comparator.comparingDouble(e -> e.score);
		list.sort(asc ? byScore : byScore.reversed());
		return list;
	}
	
	private synchronized String submit(Map<String, String> params) {
		Entry entry = new Entry();
		entry.mode = Integer.parseInt(params.get("mode"));
		entry.user = params.get("user");
		entry.score = Double.parseDouble(params.get("score"));
		boolean asc = params.get("order").equals("asc");
		int limit = Integer.parseInt(params.get("limit"));
		for (Entry e : _entries) {
			if (e.mode == entry.mode && e.user.equals(entry.user) && e.score == entry.score) {
				return "{\"result\":\"duplicated\",\"rank\":" + (ranked(e.mode, asc, false).indexOf(e) + 1) + "}";
			}
		}
		_entries.add(entry);
		int rank = ranked(entry.mode, asc, false).indexOf(entry) + 1;
		if (limit > 0) {
			int kept = 0;
			for (Entry e : ranked(entry.mode, asc, false)) {
				if (e.user.equals(entry.user) && ++kept > limit) {
					_entries.remove(e);
				}
			}
		}
		return "{\"result\":\"ok\",\"rank\":" + rank + "}";
	}
	
	private synchronized String list(Map<String, String> params) {
		List<Entry> list = ranked(Integer.parseInt(params.get("mode")), params.get("order").equals("asc"), params.get("period").equals("daily"));
		int count = Integer.parseInt(params.get("count"));
		StringBuilder sb = new StringBuilder("{\"scores\":[");
		for (int i = 0; i < list.size() && i < count; i++) {
			Entry e = list.get(i);
			sb.append(i == 0 ? "" : ",").append("{\"rank\":").append(i + 1).append(",\"user\":\"")
					.append(e.user.replace("\\", "\\\\").replace("\"", "\\\"")).append("\",\"score\":").append(e.score).append("}");
		}
		return sb.append("]}").toString();
	}
	
	public static void main(String[] args) throws IOException {
		int port = new ScoreServer(Integer.parseInt(args[0])).getPort();
		System.out.println("Score server stand-in on http://127.0.0.1:" + port);
	}
}
