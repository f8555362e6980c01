package com.wooplr.spotlight;

/** Stand-in for Spotlight's SpotlightConfig: the callers pass none. */
public class SpotlightConfig {
}
