package com.lvrenyang.printescheme;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import org.junit.rules.ExternalResource;

/**
 * The .example hosts the program talks to, played on this machine. Surefire's argLine resolves
 * their names to 127.0.0.1 (-Djdk.net.hosts.file=src/test/resources/example-hosts) and makes the
 * JVM trust a test CA (-Djavax.net.ssl.trustStore=target/local-hosts/trust.p12, written by
 * LocalHostsListener before the first test, so every client the program builds trusts it). This
 * rule serves HTTPS on port 443 with a certificate that CA issued for those names; a test routes
 * "host/path" to an answer and reads what the program sent.
 */
public class LocalHosts extends ExternalResource {
  public interface Answer {
    MockResponse answer(RecordedRequest request) throws Exception;
  }

  private static final String PASSWORD = "local-hosts";
  private final Map<String, Answer> routes = new ConcurrentHashMap<>();
  private final BlockingQueue<RecordedRequest> received = new LinkedBlockingQueue<>();
  private final MockWebServer server = new MockWebServer();

  public LocalHosts route(String hostAndPath, Answer answer) {
    routes.put(hostAndPath, answer);
    return this;
  }

  public LocalHosts json(String hostAndPath, String json) {
    return route(hostAndPath, r -> json(json));
  }

  public static MockResponse json(String json) {
    return new MockResponse().setHeader("Content-Type", "application/json").setBody(json);
  }

  /** The next request the program sent to this host and path (others are passed over). */
  public RecordedRequest take(String hostAndPath) throws InterruptedException {
    long end = System.currentTimeMillis() + 20_000;
    List<String> others = new ArrayList<>();
    for (RecordedRequest r; (r = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
      if (key(r).equals(hostAndPath)) return r;
      others.add(key(r));
    }
    throw new AssertionError("no request to " + hostAndPath + ", only to " + others);
  }

  private static String key(RecordedRequest r) {
    String host = r.getHeader("Host") != null ? r.getHeader("Host") : r.getHeader(":authority");
    return String.valueOf(host).replaceFirst(":443$", "") + r.getRequestUrl().encodedPath();
  }

  @Override
  protected void before() throws Exception {
    File dir = writeFiles(false);
    String pem = new String(Files.readAllBytes(new File(dir, "server.pem").toPath()), StandardCharsets.US_ASCII);
    HandshakeCertificates certificates =
        new HandshakeCertificates.Builder().heldCertificate(HeldCertificate.decode(pem)).build();
    server.useHttps(certificates.sslSocketFactory(), false);
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        received.add(request);
        try {
          Answer answer = routes.get(key(request));
          return answer == null ? new MockResponse().setResponseCode(404) : answer.answer(request);
        } catch (Throwable e) {
          return new MockResponse().setResponseCode(400).setBody(String.valueOf(e));
        }
      }
    });
    server.start(InetAddress.getByName("127.0.0.1"), 443);
  }

  @Override
  protected void after() {
    try {
      server.shutdown();
    } catch (Exception ignored) {
    }
  }

  /**
   * Writes a fresh test CA into the trust store the argLine names, and beside it server.pem: a
   * certificate the CA issued for every name in the hosts file, with its key. With fresh=false an
   * existing pair is kept (the JVM may already have read the trust store).
   */
  static File writeFiles(boolean fresh) throws Exception {
    String store = System.getProperty("javax.net.ssl.trustStore");
    String hostsFile = System.getProperty("jdk.net.hosts.file");
    if (store == null || hostsFile == null) throw new IllegalStateException("run through surefire's argLine");
    File dir = new File(store).getParentFile();
    File pem = new File(dir, "server.pem");
    if (!fresh && pem.isFile()) return dir;
    List<String> names = new ArrayList<>();
    for (String line : Files.readAllLines(new File(hostsFile).toPath())) {
      String[] fields = line.replaceFirst("#.*", "").trim().split("\\s+");
      for (int i = 1; i < fields.length; i++) names.add(fields[i]);
    }
    HeldCertificate ca = new HeldCertificate.Builder().certificateAuthority(0).commonName("local hosts test CA").build();
    HeldCertificate.Builder server = new HeldCertificate.Builder().signedBy(ca).commonName(names.get(0));
    for (String name : names) server.addSubjectAlternativeName(name);
    HeldCertificate held = server.build();
    dir.mkdirs();
    KeyStore trust = KeyStore.getInstance("PKCS12");
    trust.load(null, null);
    trust.setCertificateEntry("local-hosts-ca", ca.certificate());
    try (OutputStream out = new FileOutputStream(store)) {
      trust.store(out, PASSWORD.toCharArray());
    }
    Files.write(pem.toPath(), (held.certificatePem() + held.privateKeyPkcs8Pem()).getBytes(StandardCharsets.US_ASCII));
    return dir;
  }
}
