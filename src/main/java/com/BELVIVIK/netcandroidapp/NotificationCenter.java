/*
 * Runs functions registered under a string name, synchronously and in the order they were added,
 * each time that name is posted. Other classes reach it through the shared defaultCenter instance.
 * Its map and lists are concurrent, so adding or removing while a post is running does not throw.
 */
package com.BELVIVIK.netcandroidapp;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the functions added under a name whenever that name is posted, on the poster's thread.
 */
public class NotificationCenter {

    private static final NotificationCenter defaultCenter = new NotificationCenter();

    private final Map<String, List<Runnable>> functions = new ConcurrentHashMap<>();

    public static NotificationCenter defaultCenter() {
        return defaultCenter;
    }

    public void addFunctionForNotification(String name, Runnable function) {
        // Adding the same Runnable twice makes it run twice per post; remove takes out only its
        // first occurrence.
        functions.computeIfAbsent(name, key -> new CopyOnWriteArrayList<>()).add(function);
    }

    public void removeFunctionForNotification(String name, Runnable function) {
        List<Runnable> added = functions.get(name);
        if (added != null) {
            added.remove(function);
        }
    }

    public void postNotification(String name) {
        List<Runnable> added = functions.get(name);
        // A name with no functions is silently ignored.
        if (added != null) {
            // Iterates over a snapshot, so functions added or removed mid-post take effect from
            // the next post. An exception thrown by one function stops the rest.
            for (Runnable function : added) {
                function.run();
            }
        }
    }
}
