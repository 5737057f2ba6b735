/*
 * Declares an empty public class with no members or behavior.
 */
package cn.veltefen.sdk;

public class PluginFactory {
}
