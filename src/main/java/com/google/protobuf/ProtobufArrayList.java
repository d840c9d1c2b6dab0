package com.google.protobuf;

import java.util.Arrays;
import java.util.RandomAccess;

/**
 * An array-backed implementation of {@link Internal.ProtobufList}. It does no
 * synchronization.
 *
 * <p>Mutating methods throw if the list has been marked immutable.
 */
final class ProtobufArrayList<E> extends AbstractProtobufList<E> implements RandomAccess {

  /**
   * Shared empty list. It is made immutable, so callers must take a mutableCopyWithCapacity before
   * adding.
   */
  private static final ProtobufArrayList<Object> EMPTY_LIST = new ProtobufArrayList<>(new Object[0], 0);
  static {
    EMPTY_LIST.makeImmutable();
  }

  @SuppressWarnings("unchecked")
  public static <E> ProtobufArrayList<E> emptyList() {
    return (ProtobufArrayList<E>) EMPTY_LIST;
  }

  /**
   * The backing store for the list.
   */
  private E[] array;

  /**
   * The size of the list distinct from the length of the array. That is, it is
   * the number of elements set in the list.
   */
  private int size;

  /**
   * Constructs a list over the given backing array holding {@code size} elements.
   */
  private ProtobufArrayList(E[] array, int size) {
    this.array = array;
    this.size = size;
  }

  @SuppressWarnings("unchecked")
  private static <E> E[] newArray(int length) {
    // The runtime type is Object[]. E[] exists only at compile time, so this array must never be
    // handed out as a typed array.
    return (E[]) new Object[length];
  }

  @Override
  public boolean add(E element) {
    ensureIsMutable();
    // Grows by 1.5x plus one, so an empty array still gains a slot: 0 -> 1, 1 -> 2, 4 -> 7.
    if (size == array.length) {
      // Resize to 1.5x the size
      int length = ((size * 3) / 2) + 1;
      E[] newArray = Arrays.copyOf(array, length);

      array = newArray;
    }

    array[size++] = element;
    modCount++;
    return true;
  }

  @Override
  public E get(int index) {
    ensureIndexInRange(index);
    return array[index];
  }

  @Override
  public E remove(int index) {
    ensureIsMutable();
    ensureIndexInRange(index);
    E value = array[index];
    // Removing the last element needs no shift.
    if (index < size - 1) {
      System.arraycopy(array, index + 1, array, index, size - index - 1);
    }
    size--;
    modCount++;
    return value;
  }

  @Override
  public E set(int index, E element) {
    ensureIsMutable();
    ensureIndexInRange(index);
    E value = array[index];
    array[index] = element;
    modCount++;
    return value;
  }

  @Override
  public int size() {
    return size;
  }

  @Override
  public ProtobufArrayList<E> mutableCopyWithCapacity(int capacity) {
    // Capacity below size throws. Extra slots are filled with null, and the copy keeps the current
    // size.
    if (capacity < size) {
      throw new IllegalArgumentException();
    }

    E[] newArray = Arrays.copyOf(array, capacity);
    return new ProtobufArrayList<E>(newArray, size);
  }

  @Override
  public void add(int index, E element) {
    ensureIsMutable();
    // index == size is allowed and appends.
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }

    if (size < array.length) {
      // Shift everything over to make room
      System.arraycopy(array, index, array, index + 1, size - index);
    } else {
      // Resize to 1.5x the size
      int length = ((size * 3) / 2) + 1;
      // When full, the two copies below leave the gap at index while copying, so no shift is
      // needed afterwards.
      E[] newArray = newArray(length);

      // Copy the first part directly
      System.arraycopy(array, 0, newArray, 0, index);

      // Copy the rest shifted over by one to make room
      System.arraycopy(array, index, newArray, index + 1, size - index);
      array = newArray;
    }

    array[index] = element;
    size++;
    modCount++;
  }

  private void ensureIndexInRange(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }
  }

  private String outOfBoundsMessage(int index) {
    return "Index:" + index + ", Size:" + size;
  }
}
