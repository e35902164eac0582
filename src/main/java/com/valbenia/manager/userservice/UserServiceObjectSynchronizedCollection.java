/*
 * Keeps a map of user service object keys to their paths, and every method locks on the instance.
 * A key can only be put again after it has been removed.
 */
package com.valbenia.manager.userservice;

import com.valbenia.schema.Path;
import com.valbenia.schema.Step;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceException;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class UserServiceObjectSynchronizedCollection {

    private final Map<ObjectKey, Path> objects = new HashMap<ObjectKey, Path>();

    /**
     * Linear search for the key whose path starts with the same first step as aPath. Returns null
     * if aPath has no first step or nothing matches.
     */
    public synchronized ObjectKey getObjectKey(Path aPath) {
        Step firstStep = aPath.getFirstStep();
        if (firstStep == null) {
            return null;
        }

        for (Map.Entry<ObjectKey, Path> entry : objects.entrySet()) {
            if (firstStep.equals(entry.getValue().getFirstStep())) {
                return entry.getKey();
            }
        }

        return null;
    }

    /**
     * A read-only view backed by the live key set, so later puts and removes show through it.
     */
    public synchronized Collection<ObjectKey> getAllObjectKeys() {
        return Collections.unmodifiableCollection(objects.keySet());
    }

    synchronized Path getObjectPath(ObjectKey anObjectKey) {
        return objects.get(anObjectKey);
    }

    synchronized Path getObjectPathNotNull(ObjectKey anObjectKey) {
        Path objectPath = objects.get(anObjectKey);
        if (objectPath == null) {
            throw new UserServiceException(
                "User service object '" + anObjectKey.getName() + "' not found");
        }
        return objectPath;
    }

    /**
     * Throws a UserServiceException for a key already present, even one mapped to null, so callers
     * must call removeObject first.
     */
    synchronized void putObject(ObjectKey anObjectKey, Path anObjectPath) {
        if (objects.containsKey(anObjectKey)) {
            throw new UserServiceException(
                "An object for key '" + anObjectKey.getName() + "' already exists");
        }
        objects.put(anObjectKey, anObjectPath);
    }

    synchronized void removeObject(ObjectKey anObjectKey) {
        objects.remove(anObjectKey);
    }

}
