/*
 * Closes any mix of streams, sockets or readers in one call, for teardown paths where a failed
 * close should only be logged.
 */
package com.zenbevia.base.tcp;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtil {

    /**
     * Closes each one that is not null; a failure to close one does not stop the others.
     */
    public static void closeAll(Closeable... closeables) {
        // Closed in argument order; calling with no arguments does nothing.
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
