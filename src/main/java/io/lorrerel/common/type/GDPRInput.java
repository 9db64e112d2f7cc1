/*
 * Holds the three optional fields of a GraphQL input object and writes them out through its
 * marshaller. Each field is an Apollo Input that records whether it was set at all: the builder
 * starts every field absent, and only the fields given to the builder, even as null, are written.
 */
package io.lorrerel.common.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import java.io.IOException;
import java.util.List;

/**
 * The gdpr input of setMember: the agreement round, the agreed category ids and the verified
 * e-mail address (url).
 */
public final class GDPRInput {
  private final Input<Integer> round;

  private final Input<List<String>> ids;

  private final Input<String> url;

  GDPRInput(Input<Integer> round, Input<List<String>> ids, Input<String> url) {
    this.round = round;
    this.ids = ids;
    this.url = url;
  }

  public static Builder builder() {
    return new Builder();
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // An absent field is left out of the request entirely, while one set to null is written as
        // an explicit null.
        if (round.defined) {
          writer.writeInt("round", round.value);
        }
        if (ids.defined) {
          // A list set to null is written as a null list; otherwise each id is written in the
          // list's own order.
          writer.writeList("ids", ids.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String item : ids.value) {
                listItemWriter.writeString(item);
              }
            }
          } : null);
        }
        if (url.defined) {
          writer.writeString("url", url.value);
        }
      }
    };
  }

  public static final class Builder {
    private Input<Integer> round = Input.absent();

    private Input<List<String>> ids = Input.absent();

    private Input<String> url = Input.absent();

    Builder() {
    }

    /**
     * fromNullable marks the field as set even when round is null, so passing null sends an
     * explicit null instead of leaving the field out.
     */
    public Builder round(Integer round) {
      this.round = Input.fromNullable(round);
      return this;
    }

    public Builder ids(List<String> ids) {
      this.ids = Input.fromNullable(ids);
      return this;
    }

    public Builder url(String url) {
      this.url = Input.fromNullable(url);
      return this;
    }

    public GDPRInput build() {
      return new GDPRInput(round, ids, url);
    }
  }
}
