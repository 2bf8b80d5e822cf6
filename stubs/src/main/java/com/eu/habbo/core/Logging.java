// Stand-in for the emulator's error log: written through slf4j to standard error.
package com.eu.habbo.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Logging {
    private static final Logger LOGGER = LoggerFactory.getLogger("Emulator");

    public void handleException(Exception e) {
        LOGGER.error("Caught exception", e);
    }

    public void logErrorLine(Object line) {
        if (line instanceof Throwable) LOGGER.error("Error", (Throwable) line);
        else LOGGER.error(String.valueOf(line));
    }
}
