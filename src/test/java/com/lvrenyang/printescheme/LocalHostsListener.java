package com.lvrenyang.printescheme;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire runs this before the first test of the JVM (pom: listener): it writes the test CA and
 * the hosts' certificate (LocalHosts.writeFiles) before any client of the program reads the trust
 * store, whichever test comes first.
 */
public class LocalHostsListener extends RunListener {
  @Override
  public void testRunStarted(Description description) throws Exception {
    LocalHosts.writeFiles(true);
  }
}
