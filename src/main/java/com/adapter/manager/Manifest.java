package com.adapter.manager;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * The package name plus ".permission.C2D_MESSAGE", so renaming the package changes it.
         */
        public static final String C2D_MESSAGE="com.adapter.manager.permission.C2D_MESSAGE";
    }
}
