package com.lvrenyang.printescheme;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import hosts.ExampleHosts;
import okhttp3.tls.HeldCertificate;
import org.junit.rules.ExternalResource;

/**
 * The .example hosts the program talks to, served on this machine by the program's stand-in
 * hosts.ExampleHosts (stubs/hosts). Surefire's argLine resolves their names to 127.0.0.1
 * (-Djdk.net.hosts.file=src/test/resources/example-hosts) and makes the JVM trust a test CA
 * (-Djavax.net.ssl.trustStore=target/local-hosts/trust.p12, written by LocalHostsListener before
 * the first test, so every client the program builds trusts it). This rule starts the server on
 * port 443 with a certificate that CA issued for those names and a fresh state folder, where a
 * test reads what the services kept.
 */
public class LocalHosts extends ExternalResource {
  private static final String PASSWORD = "local-hosts";
  /** The files the server serves: the repository's stubs/hosts (surefire runs in the app module). */
  public static final File SERVED = new File("../stubs/hosts");
  private ExampleHosts server;
  private File state;

  /** What the server kept: a file it stored, or a service's records (state/<service>.log). */
  public File kept(String path) {
    return new File(state, path);
  }

  public List<String> records(String service) {
    File log = kept(service + ".log");
    try {
      return log.isFile() ? Files.readAllLines(log.toPath()) : Collections.emptyList();
    } catch (java.io.IOException e) {
      throw new java.io.UncheckedIOException(e);
    }
  }

  @Override
  protected void before() throws Exception {
    File dir = writeFiles(false);
    state = new File(dir, "state");
    if (state.exists()) {
      try (java.util.stream.Stream<java.nio.file.Path> old = Files.walk(state.toPath())) {
        old.sorted(Collections.reverseOrder()).forEach(p -> p.toFile().delete());
      }
    }
    server = ExampleHosts.start(SERVED, state, new File(dir, "server.pem"), 443);
  }

  @Override
  protected void after() {
    server.stop();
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
