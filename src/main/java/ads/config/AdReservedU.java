/*
 * Declares an empty package-private class with no fields or methods.
 */
package ads.config;

class AdReservedU {
}
