/*
 * Runs only LaunchApp.launch through JUnitCore and prints each failure's stack trace. It then ends
 * the JVM with exit code 0 on success or 1 otherwise, even while non-daemon threads are still
 * running.
 */
package com.altevia.kkcredit;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;

/**
 * The start command's entry point (the pom's exec:exec@start runs it with the tests' JVM flags):
 * runs LaunchApp under Robolectric (there is no public way to boot its sandbox without a JUnit
 * runner) and exits, since the app leaves worker threads behind.
 */
public class Start {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(LaunchApp.class, "launch"));
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
