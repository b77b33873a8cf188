package com.lvrenyang.printescheme;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's rename for every test (robolectric.properties): under Robolectric the native
 * Os.rename does nothing; this one moves the file as the device's does.
 */
@Implements(Os.class)
public class HostOs {
  @Implementation
  protected static void rename(String oldPath, String newPath) throws ErrnoException {
    File target = new File(newPath);
    target.delete();
    if (!new File(oldPath).renameTo(target)) {
      throw new ErrnoException("rename", OsConstants.EIO);
    }
  }
}
