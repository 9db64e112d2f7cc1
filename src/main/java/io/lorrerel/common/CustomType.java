package io.lorrerel.common;

import com.apollographql.apollo.api.ScalarType;

/**
 * Custom scalar types of the schema. Only ID is used; it is read and written as a String.
 */
public enum CustomType implements ScalarType {
  ID {
    @Override
    public String typeName() {
      return "ID";
    }

    @Override
    public Class javaType() {
      return String.class;
    }
  }
}
