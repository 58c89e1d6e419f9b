package com.facebook.react.fabric;

/**
 * Stand-in for React Native's new renderer: the factory the native component registry is built
 * with. The renderer does not run on this host.
 */
public class ComponentFactory {
}
