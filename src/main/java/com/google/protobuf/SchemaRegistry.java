package com.google.protobuf;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Lazily associates (caches) message schemas for runtime message classes in a
 * thread-safe manner, and provides a mechanism for users to register custom
 * schemas to be used for their associated messages.
 */
final class SchemaRegistry {
  private SchemaRegistry() {}

  /**
   * Gets the singleton instance of the registry.
   */
  public static SchemaRegistry getInstance() {
    return INSTANCE;
  }

  /**
   * Merges to the given message using data from the given reader.
   */
  public <T> void mergeFrom(T message, Reader reader, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    schemaFor(message).mergeFrom(message, reader, extensionRegistry);
  }

  /**
   * Gets the schema for the given message type. If the schema of the given message
   * type has not been defined yet, a new implementation will be created.
   */
  @SuppressWarnings("unchecked")
  public <T> Schema<T> schemaFor(Class<T> messageType) {
    Internal.checkNotNull(messageType, "messageType");
    Schema<T> schema = (Schema<T>) schemaCache.get(messageType);
    if (schema == null) {
      schema = schemaFactory.createSchema(messageType);
      // Another thread may have stored a schema first. Its schema wins and the one just built is
      // dropped, so every caller gets one shared instance per class.
      Schema<?> other = putSchemaIfAbsent(messageType, schema);
      if (other != null) {
        schema = (Schema<T>) other;
      }
    }
    return schema;
  }

  /**
   * Gets the schema for the given class according to the message object type.
   *
   * @see #schemaFor(Class)
   */
  @SuppressWarnings("unchecked")
  public <T> Schema<T> schemaFor(T message) {
    // Looks up the runtime class, so a subclass instance gets the subclass's schema. A null
    // message throws.
    return schemaFor((Class<T>) message.getClass());
  }

  /**
   * Registers a custom schema unless one is already cached for the type. Returns the schema
   * already stored, or null if this one was added. Null arguments throw.
   */
  public Schema<?> putSchemaIfAbsent(Class<?> messageType, Schema<?> schema) {
    Internal.checkNotNull(messageType, "messageType");
    Internal.checkNotNull(schema, "schema");
    return schemaCache.putIfAbsent(messageType, schema);
  }

  private static final SchemaRegistry INSTANCE = new SchemaRegistry();
  private final SchemaFactory schemaFactory = new ManifestSchemaFactory();

  private final ConcurrentMap<Class<?>, Schema<?>> schemaCache = new ConcurrentHashMap<>();
}
