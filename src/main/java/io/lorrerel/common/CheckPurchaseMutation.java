/*
 * Describes the CheckPurchase GraphQL mutation in Apollo's Mutation form. The constructor or
 * builder null-checks the required ids and stores them in CheckPurchaseVariables, which exposes
 * the inputs both as an ordered map and through an input marshaller; optional inputs are included
 * only when defined. queryDocument() supplies the text those variables fill. responseFieldMapper()
 * returns a mapper that reads the checkPurchase object into a CheckPurchaseResult (status, code,
 * userId) wrapped in CheckPurchaseData. Each result type writes itself back through a marshaller
 * driven by the same FIELDS array its mapper reads, and caches hashCode and toString over final
 * fields.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Binds the CheckPurchase GraphQL mutation to its variables and response types. wrapData() returns the
 * parsed data unchanged.
 */
public final class CheckPurchaseMutation implements Mutation<CheckPurchaseMutation.CheckPurchaseData, CheckPurchaseMutation.CheckPurchaseData, CheckPurchaseMutation.CheckPurchaseVariables> {
	/**
	 * Single shared instance returned by name(); its text is the operation name used in
	 * queryDocument().
	 */
	public static final OperationName OPERATION_NAME = new OperationName() {
		public String name() {
			return "CheckPurchase";
		}
	};
	/**
	 * Set once in the constructor and returned as-is by variables(), so an instance's inputs
	 * cannot change after construction.
	 */
	private final CheckPurchaseMutation.CheckPurchaseVariables variables;
	
	/**
	 * Each argument, including the two Input holders, goes through Utils.checkNotNull with a "== null" message. The
	 * three plain strings match the String! variables in the document.
	 */
	public CheckPurchaseMutation(String projectId, String productId, String storeId, Input<String> paymentId, Input<String> userdata) {
		Utils.checkNotNull(projectId, "projectId == null");
		Utils.checkNotNull(productId, "productId == null");
		Utils.checkNotNull(storeId, "storeId == null");
		// A null Input holder is rejected even though the variable is optional; pass
		// Input.absent() to leave paymentId out.
		Utils.checkNotNull(paymentId, "paymentId == null");
		Utils.checkNotNull(userdata, "userdata == null");
		// The variables constructor stores its arguments without further checks, so these lines
		// are the only validation on this path.
		this.variables = new CheckPurchaseMutation.CheckPurchaseVariables(projectId, productId, storeId, paymentId, userdata);
	}
	
	/**
	 * The builder starts paymentId and userdata at Input.absent(), so callers may leave them unset.
	 */
	public static CheckPurchaseMutation.CheckPurchaseBuilder builder() {
		// Each call returns a new builder; no state is shared between builders.
		return new CheckPurchaseMutation.CheckPurchaseBuilder();
	}
	
	// Mapper for the response data
	@Override
	public ResponseFieldMapper<CheckPurchaseMutation.CheckPurchaseData> responseFieldMapper() {
		// Returns a new mapper per call; it holds only a nested result mapper with no state, so
		// one instance could also be reused.
		return new CheckPurchaseMutation.CheckPurchaseData.CheckPurchaseDataMapper();
	}
	
	// Variables of this operation
	@Override
	public CheckPurchaseMutation.CheckPurchaseVariables variables() {
		return this.variables;
	}
	
	public OperationName name() {
		return OPERATION_NAME;
	}
	
	// GraphQL query document
	@Override
	public String queryDocument() {
		// Only $paymentId and $userdata are nullable, matching the two Input holders. The
		// selection requests __typename, status, code and userId, the four names
		// CheckPurchaseResult.FIELDS reads, so an edit on either side needs the matching edit on
		// the other.
		return "mutation CheckPurchase($projectId: String!, $productId: String!, $storeId: String!, $paymentId: String, $userdata: String) {\n  checkPurchase(input: {projectId: $projectId, productId: $productId, storeId: $storeId, paymentId: $paymentId, userdata: $userdata}) {\n    __typename\n    status\n    code\n    userId\n  }\n}";
	}
	
	// Operation id
	@Override
	public String operationId() {
		// A fixed string, the same for every instance and independent of the variables.
		return "7403ee8f5ad88e29f2e02bd617ed3e71112292fc928a331d49c3008fe06fae8e";
	}
	
	// Wraps the response data
	@Override
	public CheckPurchaseMutation.CheckPurchaseData wrapData(CheckPurchaseMutation.CheckPurchaseData data) {
		return data;
	}
	
	/**
	 * Holds the inputs twice, as fields read by marshaller() and as an ordered map returned by
	 * valueMap(); both are filled once in the constructor and not changed afterwards.
	 */
	public static final class CheckPurchaseVariables extends com.apollographql.apollo.api.Operation.Variables {
		/**
		 * LinkedHashMap keeps insertion order, so the map lists projectId, productId, storeId,
		 * then whichever optional keys are defined; transient keeps it out of Java serialization.
		 */
		private final transient Map<String, Object> valueMap = new LinkedHashMap();
		private final String projectId;
		private final String productId;
		private final String storeId;
		/**
		 * Kept as Input rather than String so the difference between unset and set survives until
		 * marshalling.
		 */
		private final Input<String> paymentId;
		private final Input<String> userdata;
		
		/**
		 * Package-private; in this file the outer constructor calls it after null-checking every
		 * argument.
		 */
		CheckPurchaseVariables(String projectId, String productId, String storeId, Input<String> paymentId, Input<String> userdata) {
			this.projectId = projectId;
			this.productId = productId;
			this.storeId = storeId;
			this.paymentId = paymentId;
			this.userdata = userdata;
			this.valueMap.put("projectId", projectId);
			this.valueMap.put("productId", productId);
			this.valueMap.put("storeId", storeId);
			// The key is added only when paymentId.defined is true. An unset value is therefore missing
			// from the map, not mapped to null.
			if (paymentId.defined) {
				// Example: builder.paymentId(null) goes through Input.fromNullable, which marks
				// the input defined, so the map gets paymentId mapped to null rather than no key.
				this.valueMap.put("paymentId", paymentId.value);
			}
			
			// Same rule as paymentId: an unset userdata adds no key, while userdata(null) from the
			// builder adds a null entry.
			if (userdata.defined) {
				this.valueMap.put("userdata", userdata.value);
			}
			
		}
		
		// Writes the defined variables
		@Override
		public InputFieldMarshaller marshaller() {
			// Builds a new marshaller per call that reads the final fields, so repeated calls
			// write the same values.
			return new InputFieldMarshaller() {
				@Override
                public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws IOException {
					// Required values are written unconditionally, in the same order they entered
					// valueMap.
					writer.writeString("projectId", CheckPurchaseVariables.this.projectId);
					writer.writeString("productId", CheckPurchaseVariables.this.productId);
					writer.writeString("storeId", CheckPurchaseVariables.this.storeId);
					// This uses the same defined checks as the constructor, so the writer and the map
					// always carry the same set of keys.
					if (paymentId.defined) {
						// A defined input whose value is null reaches writeString as null, unlike
						// an absent one, which is not written at all.
						writer.writeString("paymentId", paymentId.value);
					}
					
					if (userdata.defined) {
						writer.writeString("userdata", userdata.value);
					}
					
				}
			};
		}
		
		// Variables as a read-only map
		@Override
		public Map<String, Object> valueMap() {
			// Wraps the map as a read-only view rather than a copy; the map is not modified after
			// construction, so the view stays stable.
			return Collections.unmodifiableMap(this.valueMap);
		}
	}
	
	/**
	 * Setters return this for chaining, and calling one twice keeps the last value. Required
	 * fields start null and are checked only in build().
	 */
	public static final class CheckPurchaseBuilder {
		private String projectId;
		private String productId;
		private String storeId;
		private Input<String> paymentId;
		private Input<String> userdata;
		
		CheckPurchaseBuilder() {
			this.paymentId = Input.absent();
			this.userdata = Input.absent();
		}
		
		public CheckPurchaseMutation.CheckPurchaseBuilder projectId(String projectId) {
			this.projectId = projectId;
			return this;
		}
		
		public CheckPurchaseMutation.CheckPurchaseBuilder productId(String productId) {
			this.productId = productId;
			return this;
		}
		
		public CheckPurchaseMutation.CheckPurchaseBuilder storeId(String storeId) {
			this.storeId = storeId;
			return this;
		}
		
		public CheckPurchaseMutation.CheckPurchaseBuilder paymentId(String paymentId) {
			// Replaces the Input.absent() default set in the constructor.
			this.paymentId = Input.fromNullable(paymentId);
			return this;
		}
		
		public CheckPurchaseMutation.CheckPurchaseBuilder userdata(String userdata) {
			// Even a null argument yields a defined Input, so calling userdata(null) differs from
			// never calling it.
			this.userdata = Input.fromNullable(userdata);
			return this;
		}
		
		/**
		 * Throws on the first unset required field, in projectId, productId, storeId order. Both
		 * Input fields are non-null here because the constructor seeds them and the setters assign
		 * new Inputs.
		 */
		public CheckPurchaseMutation build() {
			Utils.checkNotNull(this.projectId, "projectId == null");
			Utils.checkNotNull(this.productId, "productId == null");
			Utils.checkNotNull(this.storeId, "storeId == null");
			// The outer constructor repeats these three checks and also checks the two Input
			// holders.
			return new CheckPurchaseMutation(this.projectId, this.productId, this.storeId, this.paymentId, this.userdata);
		}
	}
	
	/**
	 * Immutable result of checkPurchase: __typename is required, while status, code and userId may
	 * be null.
	 */
	public static class CheckPurchaseResult {
		/**
		 * The marshaller and the mapper both use these indices (0 __typename, 1 status, 2 code, 3 userId),
		 * so reordering them breaks both. The boolean is false only for __typename, the one field
		 * the constructor rejects null for.
		 */
		static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("status", "status", null, true, Collections.emptyList()), ResponseField.forString("code", "code", null, true, Collections.emptyList()), ResponseField.forString("userId", "userId", null, true, Collections.emptyList())};
		/**
		 * Non-null after construction, which lets equals and hashCode call methods on it without a
		 * null check.
		 */
		final String typename;
		final Integer status;
		final String code;
		final String userId;
		/**
		 * Filled lazily by toString(); volatile makes a stored string visible to other threads,
		 * and a race only builds the same string twice.
		 */
		private volatile String cachedToString;
		private volatile int cachedHashCode;
		private volatile boolean hashCodeComputed;
		
		public CheckPurchaseResult(String typename, Integer status, String code, String userId) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.status = status;
			this.code = code;
			this.userId = userId;
		}
		
		/**
		 * Writes the four fields in FIELDS order; null values for status, code or userId are
		 * passed to the writer as null.
		 */
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
                public void marshal(ResponseWriter writer) {
					writer.writeString(CheckPurchaseResult.FIELDS[0], CheckPurchaseResult.this.typename);
					writer.writeInt(CheckPurchaseResult.FIELDS[1], CheckPurchaseResult.this.status);
					writer.writeString(CheckPurchaseResult.FIELDS[2], CheckPurchaseResult.this.code);
					writer.writeString(CheckPurchaseResult.FIELDS[3], CheckPurchaseResult.this.userId);
				}
			};
		}
		
		public Integer getStatus() {
			return this.status;
		}
		
		public String getCode() {
			return this.code;
		}
		
		public String getUserId() {
			return this.userId;
		}
		
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			} else {
				if (o instanceof CheckPurchaseMutation.CheckPurchaseResult) {
					CheckPurchaseMutation.CheckPurchaseResult that = (CheckPurchaseMutation.CheckPurchaseResult)o;
					// typename is compared directly because the constructor rejects null for it;
					// status and code use a null-equals-null check.
					return this.typename.equals(that.typename) && (this.status == null ? that.status == null : this.status.equals(that.status)) && (this.code == null ? that.code == null : this.code.equals(that.code));
				} else {
					return false;
				}
			}
		}
		
		public int hashCode() {
			if (!this.hashCodeComputed) {
				// Starts at 1 and, for each field, multiplies by 1000003 then XORs the field's
				// hash, using 0 for null. Example: the first multiply turns 1 into 1000003, and a
				// null status leaves h unchanged at its XOR step. Overflow wraps as Java int
				// arithmetic defines, so the result is deterministic.
				int h = 1;
				h *= 1000003;
				h ^= this.typename.hashCode();
				h *= 1000003;
				h ^= this.status == null ? 0 : this.status.hashCode();
				h *= 1000003;
				h ^= this.code == null ? 0 : this.code.hashCode();
				// cachedHashCode is written before the volatile flag, so a thread that sees
				// hashCodeComputed true also sees the stored hash; reversing these writes could
				// let a reader return the default 0.
				this.cachedHashCode = h;
				this.hashCodeComputed = true;
			}
			
			return this.cachedHashCode;
		}
		
		public String toString() {
			// The string depends only on final fields, so two threads building it at once store
			// equal values.
			if (this.cachedToString == null) {
				this.cachedToString = "CheckPurchase{__typename=" + this.typename + ", status=" + this.status + ", code=" + this.code + "}";
			}
			
			return this.cachedToString;
		}
		
		/**
		 * Holds no state, so one instance can map any number of responses.
		 */
		public static final class CheckPurchaseResultMapper implements ResponseFieldMapper<CheckPurchaseMutation.CheckPurchaseResult> {
			public CheckPurchaseResultMapper() {
			}
			
			// Reads the result fields from the response
			@Override
			public CheckPurchaseMutation.CheckPurchaseResult map(ResponseReader reader) {
				// Reads in FIELDS order; a missing __typename reaches the constructor as null and
				// fails there with its checkNotNull message.
				String __typename = reader.readString(CheckPurchaseResult.FIELDS[0]);
				Integer status = reader.readInt(CheckPurchaseResult.FIELDS[1]);
				String code = reader.readString(CheckPurchaseResult.FIELDS[2]);
				String userId = reader.readString(CheckPurchaseResult.FIELDS[3]);
				return new CheckPurchaseMutation.CheckPurchaseResult(__typename, status, code, userId);
			}
		}
	}
	
	/**
	 * Top-level data of the mutation: a single checkPurchase object, which may be null.
	 */
	public static class CheckPurchaseData implements com.apollographql.apollo.api.Operation.Data {
		/**
		 * One object field whose arguments map nests input, then each of the five variables as a
		 * kind/variableName pair, mirroring the input object in queryDocument(); the optional flag
		 * is true, so checkPurchase may be absent.
		 */
		static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forObject("checkPurchase", "checkPurchase", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(1)).put("input", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(5)).put("projectId", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "projectId").build()).put("productId", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "productId").build()).put("storeId", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "storeId").build()).put("paymentId", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "paymentId").build()).put("userdata", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "userdata").build()).build()).build(), true, Collections.emptyList())};
		final CheckPurchaseMutation.CheckPurchaseResult checkPurchase;
		private volatile String cachedToString;
		private volatile int cachedHashCode;
		private volatile boolean hashCodeComputed;
		
		public CheckPurchaseData(CheckPurchaseMutation.CheckPurchaseResult checkPurchase) {
			// No null check: a null result is kept, and marshaller, equals, hashCode and toString
			// each handle it.
			this.checkPurchase = checkPurchase;
		}
		
		// Marshaller for the response data
		@Override
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
                public void marshal(ResponseWriter writer) {
					// Passes null instead of a marshaller when checkPurchase is null, so the
					// writer records the object as null.
					writer.writeObject(CheckPurchaseData.FIELDS[0], CheckPurchaseData.this.checkPurchase != null ? CheckPurchaseData.this.checkPurchase.marshaller() : null);
				}
			};
		}
		
		public CheckPurchaseMutation.CheckPurchaseResult getCheckPurchase() {
			return this.checkPurchase;
		}
		
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			} else {
				if (o instanceof CheckPurchaseMutation.CheckPurchaseData) {
					CheckPurchaseMutation.CheckPurchaseData that = (CheckPurchaseMutation.CheckPurchaseData)o;
					// Equal when both results are null or CheckPurchaseResult.equals says they
					// match.
					return this.checkPurchase == null ? that.checkPurchase == null : this.checkPurchase.equals(that.checkPurchase);
				} else {
					return false;
				}
			}
		}
		
		public int hashCode() {
			if (!this.hashCodeComputed) {
				int h = 1;
				h *= 1000003;
				// Example: with checkPurchase null, h becomes 1 * 1000003, then XOR 0, so 1000003.
				h ^= this.checkPurchase == null ? 0 : this.checkPurchase.hashCode();
				this.cachedHashCode = h;
				this.hashCodeComputed = true;
			}
			
			return this.cachedHashCode;
		}
		
		public String toString() {
			if (this.cachedToString == null) {
				// String concatenation prints a null result as checkPurchase=null.
				this.cachedToString = "Data{checkPurchase=" + this.checkPurchase + "}";
			}
			
			return this.cachedToString;
		}
		
		public static final class CheckPurchaseDataMapper implements ResponseFieldMapper<CheckPurchaseMutation.CheckPurchaseData> {
			/**
			 * Created once with this mapper and reused across map() calls; it holds no state of
			 * its own.
			 */
			final CheckPurchaseMutation.CheckPurchaseResult.CheckPurchaseResultMapper checkPurchaseMapper = new CheckPurchaseMutation.CheckPurchaseResult.CheckPurchaseResultMapper();
			
			public CheckPurchaseDataMapper() {
			}
			
			// Reads the response data
			@Override
			public CheckPurchaseMutation.CheckPurchaseData map(ResponseReader reader) {
				// The ObjectReader passes the nested reader for the checkPurchase object to the
				// result mapper, so the four result fields are read relative to that object.
				CheckPurchaseResult checkPurchase = reader.readObject(CheckPurchaseData.FIELDS[0], new ResponseReader.ObjectReader<CheckPurchaseMutation.CheckPurchaseResult>() {
					@Override
                    public CheckPurchaseMutation.CheckPurchaseResult read(ResponseReader reader) {
						return CheckPurchaseDataMapper.this.checkPurchaseMapper.map(reader);
					}
				});
				// checkPurchase may be null here, which the constructor accepts.
				return new CheckPurchaseMutation.CheckPurchaseData(checkPurchase);
			}
		}
	}
}
