package com.karumi.dexter.listener;

/** Stand-in for Dexter's PermissionRequest: one permission that is being asked for. */
public class PermissionRequest {
    private final String name;

    public PermissionRequest(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
