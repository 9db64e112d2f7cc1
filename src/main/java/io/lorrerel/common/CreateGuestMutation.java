/*
 * Describes the createGuest GraphQL mutation in Apollo's Mutation form. The constructor or builder
 * null-checks projectId, deviceId, userId and password and stores them with an optional userData
 * in CreateGuestVariables. That class exposes the inputs as an ordered map and through an input
 * marshaller that skips userData when it is undefined. responseFieldMapper() returns a mapper
 * chain, CreateGuestDataMapper to CreateGuestResultMapper to GuestMapper, that reads createGuest
 * and its nested guest into CreateGuestData, CreateGuestResult and Guest. Each of these writes
 * itself back through a marshaller that uses the same FIELDS array as its mapper, and each caches
 * hashCode and toString over final fields; the guest id travels as a custom scalar via
 * CustomType.ID.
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
import io.lorrerel.common.CustomType;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Binds the createGuest GraphQL mutation to its variables and response types. wrapData() returns the
 * parsed data unchanged.
 */
public final class CreateGuestMutation implements Mutation<CreateGuestMutation.CreateGuestData, CreateGuestMutation.CreateGuestData, CreateGuestMutation.CreateGuestVariables> {
	/**
	 * Shared constant returned by name(); its text matches the operation name in queryDocument().
	 */
	public static final OperationName OPERATION_NAME = new OperationName() {
		public String name() {
			return "createGuest";
		}
	};
	/**
	 * Set once in the constructor and returned unchanged by variables().
	 */
	private final CreateGuestMutation.CreateGuestVariables variables;
	
	/**
	 * All five arguments, including the userData holder, go through Utils.checkNotNull. The four plain strings
	 * match the String! variables in the document.
	 */
	public CreateGuestMutation(String projectId, String deviceId, String userId, String password, Input<String> userData) {
		Utils.checkNotNull(projectId, "projectId == null");
		Utils.checkNotNull(deviceId, "deviceId == null");
		Utils.checkNotNull(userId, "userId == null");
		Utils.checkNotNull(password, "password == null");
		// The userData holder must be non-null even though the variable is optional;
		// Input.absent() is the way to leave it out.
		Utils.checkNotNull(userData, "userData == null");
		// CreateGuestVariables stores its arguments without further checks, so this constructor is
		// where validation happens.
		this.variables = new CreateGuestMutation.CreateGuestVariables(projectId, deviceId, userId, password, userData);
	}
	
	/**
	 * The builder starts userData at Input.absent(). The other four fields must be set before build().
	 */
	public static CreateGuestMutation.CreateGuestBuilder builder() {
		// Each call returns a new builder with no shared state.
		return new CreateGuestMutation.CreateGuestBuilder();
	}
	
	// Mapper for the response data
	@Override
	public ResponseFieldMapper<CreateGuestMutation.CreateGuestData> responseFieldMapper() {
		// Returns a new mapper chain per call: the data mapper owns a result mapper, which owns a
		// guest mapper.
		return new CreateGuestMutation.CreateGuestData.CreateGuestDataMapper();
	}
	
	// Variables of this operation
	@Override
	public CreateGuestMutation.CreateGuestVariables variables() {
		return this.variables;
	}
	
	public OperationName name() {
		return OPERATION_NAME;
	}
	
	// GraphQL query document
	@Override
	public String queryDocument() {
		// Only $userData is nullable, matching the single Input argument. The input object lists
		// userData before password, unlike the variable list. The selection under guest requests
		// the seven fields Guest.FIELDS reads, so edits here need matching edits there.
		return "mutation createGuest($projectId: String!, $deviceId: String!, $userId: String!, $password: String!, $userData: String) {\n  createGuest(input: {projectId: $projectId, deviceId: $deviceId, userId: $userId, userData: $userData, password: $password}) {\n    __typename\n    guest {\n      __typename\n      project_id\n      id\n      device_id\n      user_id\n      password\n      userdata\n    }\n  }\n}";
	}
	
	// Operation id
	@Override
	public String operationId() {
		// A fixed string, the same for every instance and independent of the variables.
		return "7dadc9636873f41d2f5dcca710df12cb658083394910af5d137268b7aadbb6a4";
	}
	
	// Wraps the response data
	@Override
	public CreateGuestMutation.CreateGuestData wrapData(CreateGuestMutation.CreateGuestData data) {
		return data;
	}
	
	/**
	 * Holds the inputs twice: as fields read by marshaller() and as an ordered map for valueMap();
	 * both are filled once in the constructor.
	 */
	public static final class CreateGuestVariables extends com.apollographql.apollo.api.Operation.Variables {
		/**
		 * LinkedHashMap keeps insertion order: projectId, deviceId, userId, password, then
		 * userData if defined; transient excludes it from Java serialization.
		 */
		private final transient Map<String, Object> valueMap = new LinkedHashMap();
		private final String projectId;
		private final String deviceId;
		private final String userId;
		private final String password;
		/**
		 * Kept as Input so an unset value can be told apart from an explicit null when
		 * marshalling.
		 */
		private final Input<String> userData;
		
		/**
		 * Package-private; in this file the outer constructor calls it after null-checking every
		 * argument.
		 */
		CreateGuestVariables(String projectId, String deviceId, String userId, String password, Input<String> userData) {
			this.projectId = projectId;
			this.deviceId = deviceId;
			this.userId = userId;
			this.password = password;
			this.userData = userData;
			// The four required strings are added unconditionally.
			this.valueMap.put("projectId", projectId);
			this.valueMap.put("deviceId", deviceId);
			this.valueMap.put("userId", userId);
			this.valueMap.put("password", password);
			// userData is added only when its .defined flag is true. When unset it is missing from the
			// map, not null.
			if (userData.defined) {
				// Example: builder.userData(null) produces a defined Input holding null, so the
				// map gets userData mapped to null, whereas never calling userData adds no key.
				this.valueMap.put("userData", userData.value);
			}
			
		}
		
		// Writes the defined variables
		@Override
		public InputFieldMarshaller marshaller() {
			// A new marshaller per call that reads the final fields, so repeated calls write the
			// same values.
			return new InputFieldMarshaller() {
				@Override
                public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws IOException {
					// Required values go out in the same order they entered valueMap.
					writer.writeString("projectId", CreateGuestVariables.this.projectId);
					writer.writeString("deviceId", CreateGuestVariables.this.deviceId);
					writer.writeString("userId", CreateGuestVariables.this.userId);
					writer.writeString("password", CreateGuestVariables.this.password);
					// This uses the same defined check as the constructor, so the writer and the map
					// always carry the same keys.
					if (userData.defined) {
						// A defined Input holding null reaches writeString as null; an absent one
						// is skipped entirely.
						writer.writeString("userData", userData.value);
					}
					
				}
			};
		}
		
		// Variables as a read-only map
		@Override
		public Map<String, Object> valueMap() {
			// A read-only view, not a copy; the map is not changed after construction.
			return Collections.unmodifiableMap(this.valueMap);
		}
	}
	
	/**
	 * Setters return this for chaining and the last call wins; the four required fields stay null
	 * until set and are checked only in build().
	 */
	public static final class CreateGuestBuilder {
		private String projectId;
		private String deviceId;
		private String userId;
		private String password;
		private Input<String> userData;
		
		CreateGuestBuilder() {
			// Seeds the optional input so build() passes a non-null holder even when userData(...)
			// is never called.
			this.userData = Input.absent();
		}
		
		public CreateGuestMutation.CreateGuestBuilder projectId(String projectId) {
			this.projectId = projectId;
			return this;
		}
		
		public CreateGuestMutation.CreateGuestBuilder deviceId(String deviceId) {
			this.deviceId = deviceId;
			return this;
		}
		
		public CreateGuestMutation.CreateGuestBuilder userId(String userId) {
			this.userId = userId;
			return this;
		}
		
		public CreateGuestMutation.CreateGuestBuilder password(String password) {
			this.password = password;
			return this;
		}
		
		public CreateGuestMutation.CreateGuestBuilder userData(String userData) {
			// Input.fromNullable marks the value defined even for a null argument, so
			// userData(null) sends an explicit null.
			this.userData = Input.fromNullable(userData);
			return this;
		}
		
		/**
		 * Fails on the first unset required field, checked in projectId, deviceId, userId,
		 * password order.
		 */
		public CreateGuestMutation build() {
			Utils.checkNotNull(this.projectId, "projectId == null");
			Utils.checkNotNull(this.deviceId, "deviceId == null");
			Utils.checkNotNull(this.userId, "userId == null");
			Utils.checkNotNull(this.password, "password == null");
			// The outer constructor repeats these checks and also checks the userData holder,
			// which is non-null here because the builder constructor seeds it and the setter
			// assigns a new Input.
			return new CreateGuestMutation(this.projectId, this.deviceId, this.userId, this.password, this.userData);
		}
	}
	
	/**
	 * Top-level response data: a single createGuest object, which may be null.
	 */
	public static class CreateGuestData implements com.apollographql.apollo.api.Operation.Data {
		/**
		 * The arguments map nests input, then one kind/variableName pair per variable, listing
		 * userData before password as the input object in queryDocument() does; the optional flag
		 * is true, so createGuest may be absent.
		 */
		static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forObject("createGuest", "createGuest", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(1)).put("input", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(5)).put("projectId", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "projectId").build()).put("deviceId", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "deviceId").build()).put("userId", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "userId").build()).put("userData", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "userData").build()).put("password", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "password").build()).build()).build(), true, Collections.emptyList())};
		/**
		 * May be null; marshaller, equals, hashCode and toString each handle that case.
		 */
		final CreateGuestMutation.CreateGuestResult createGuest;
		private volatile String cachedToString;
		private volatile int cachedHashCode;
		private volatile boolean hashCodeComputed;
		
		public CreateGuestData(CreateGuestMutation.CreateGuestResult createGuest) {
			this.createGuest = createGuest;
		}
		
		// Marshaller for the response data
		@Override
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
                public void marshal(ResponseWriter writer) {
					// Passes null instead of a marshaller when createGuest is null, so the writer
					// records a null object.
					writer.writeObject(CreateGuestData.FIELDS[0], CreateGuestData.this.createGuest != null ? CreateGuestData.this.createGuest.marshaller() : null);
				}
			};
		}
		
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			} else {
				if (o instanceof CreateGuestMutation.CreateGuestData) {
					CreateGuestMutation.CreateGuestData that = (CreateGuestMutation.CreateGuestData)o;
					// Equal when both results are null or CreateGuestResult.equals says they
					// match.
					return this.createGuest == null ? that.createGuest == null : this.createGuest.equals(that.createGuest);
				} else {
					return false;
				}
			}
		}
		
		public int hashCode() {
			if (!this.hashCodeComputed) {
				int h = 1;
				h *= 1000003;
				// Example: with createGuest null, h is 1 * 1000003 XOR 0, which is 1000003.
				h ^= this.createGuest == null ? 0 : this.createGuest.hashCode();
				this.cachedHashCode = h;
				// Set after cachedHashCode so a thread that sees the flag true also sees the
				// stored hash.
				this.hashCodeComputed = true;
			}
			
			return this.cachedHashCode;
		}
		
		public String toString() {
			if (this.cachedToString == null) {
				// Built once from a final field; a null result prints as createGuest=null.
				this.cachedToString = "Data{createGuest=" + this.createGuest + "}";
			}
			
			return this.cachedToString;
		}
		
		public static final class CreateGuestDataMapper implements ResponseFieldMapper<CreateGuestMutation.CreateGuestData> {
			/**
			 * Created with this mapper and reused for every map() call.
			 */
			final CreateGuestMutation.CreateGuestResult.CreateGuestResultMapper createGuestResultMapper = new CreateGuestMutation.CreateGuestResult.CreateGuestResultMapper();
			
			public CreateGuestDataMapper() {
			}
			
			// Reads the response data
			@Override
			public CreateGuestMutation.CreateGuestData map(ResponseReader reader) {
				// The ObjectReader hands the nested reader for the createGuest object to the
				// result mapper, so its fields are read relative to that object.
				CreateGuestResult createGuest = reader.readObject(CreateGuestData.FIELDS[0], new ResponseReader.ObjectReader<CreateGuestMutation.CreateGuestResult>() {
					@Override
                    public CreateGuestMutation.CreateGuestResult read(ResponseReader reader) {
						return CreateGuestDataMapper.this.createGuestResultMapper.map(reader);
					}
				});
				// createGuest may be null here, which the constructor accepts.
				return new CreateGuestMutation.CreateGuestData(createGuest);
			}
		}
	}
	
	/**
	 * Wraps the createGuest payload: a required __typename and a guest object that may be null.
	 */
	public static class CreateGuestResult {
		/**
		 * Index 0 is __typename with the optional flag false, matching the constructor's null
		 * check; index 1 is guest, optional. The marshaller and the mapper both index this array,
		 * so its order is fixed.
		 */
		static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("guest", "guest", null, true, Collections.emptyList())};
		final String typename;
		/**
		 * Nullable; the marshaller, equals, hashCode and toString check for null before using it.
		 */
		final CreateGuestMutation.Guest guest;
		private volatile String cachedToString;
		private volatile int cachedHashCode;
		private volatile boolean hashCodeComputed;
		
		public CreateGuestResult(String typename, CreateGuestMutation.Guest guest) {
			// Rejects a null __typename with the checkNotNull message; guest is stored as given.
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.guest = guest;
		}
		
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
                public void marshal(ResponseWriter writer) {
					writer.writeString(CreateGuestResult.FIELDS[0], CreateGuestMutation.CreateGuestResult.this.typename);
					// Delegates to the guest's own marshaller so its seven fields are written
					// nested under FIELDS[1], or writes null when guest is absent.
					writer.writeObject(CreateGuestResult.FIELDS[1], CreateGuestMutation.CreateGuestResult.this.guest != null ? CreateGuestMutation.CreateGuestResult.this.guest.marshaller() : null);
				}
			};
		}
		
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			} else {
				if (o instanceof CreateGuestMutation.CreateGuestResult) {
					CreateGuestMutation.CreateGuestResult that = (CreateGuestMutation.CreateGuestResult)o;
					// typename needs no null check because the constructor forbids null; guest
					// uses a null-equals-null test that then defers to Guest.equals.
					return this.typename.equals(that.typename) && (this.guest == null ? that.guest == null : this.guest.equals(that.guest));
				} else {
					return false;
				}
			}
		}
		
		public int hashCode() {
			if (!this.hashCodeComputed) {
				int h = 1;
				h *= 1000003;
				h ^= this.typename.hashCode();
				h *= 1000003;
				// Same scheme as the other result types: multiply by 1000003, then XOR the field
				// hash, with 0 for a null guest; the cache flag is set only after the hash is
				// stored.
				h ^= this.guest == null ? 0 : this.guest.hashCode();
				this.cachedHashCode = h;
				this.hashCodeComputed = true;
			}
			
			return this.cachedHashCode;
		}
		
		public String toString() {
			if (this.cachedToString == null) {
				// The guest part calls Guest.toString, so it shows every guest field.
				this.cachedToString = "CreateGuest{__typename=" + this.typename + ", guest=" + this.guest + "}";
			}
			
			return this.cachedToString;
		}
		
		public static final class CreateGuestResultMapper implements ResponseFieldMapper<CreateGuestMutation.CreateGuestResult> {
			/**
			 * Created with this mapper and reused for every call to map().
			 */
			final CreateGuestMutation.Guest.GuestMapper guestMapper = new CreateGuestMutation.Guest.GuestMapper();
			
			public CreateGuestResultMapper() {
			}
			
			// Reads the result fields from the response
			@Override
			public CreateGuestMutation.CreateGuestResult map(ResponseReader reader) {
				// A missing __typename reaches the constructor as null and fails there.
				String __typename = reader.readString(CreateGuestResult.FIELDS[0]);
				// Reads the nested guest object through GuestMapper, with the reader scoped to
				// that object.
				Guest guest = reader.readObject(CreateGuestResult.FIELDS[1], new ResponseReader.ObjectReader<CreateGuestMutation.Guest>() {
					@Override
                    public CreateGuestMutation.Guest read(ResponseReader reader) {
						return CreateGuestResultMapper.this.guestMapper.map(reader);
					}
				});
				return new CreateGuestMutation.CreateGuestResult(__typename, guest);
			}
		}
	}
	
	/**
	 * Immutable guest record: five required strings, including id, plus password and userdata,
	 * which may be null. Each Java field maps to a snake_case response name, such as projectId to
	 * project_id.
	 */
	public static class Guest {
		/**
		 * Index 2 is built with ResponseField.forCustomType and CustomType.ID. The marshaller and the mapper both cast
		 * FIELDS[2] to ResponseField.CustomTypeField, so it must stay at this index and keep this kind. The boolean is
		 * false for the five fields the constructor requires and true for password and userdata.
		 */
		static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("project_id", "project_id", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("device_id", "device_id", null, false, Collections.emptyList()), ResponseField.forString("user_id", "user_id", null, false, Collections.emptyList()), ResponseField.forString("password", "password", null, true, Collections.emptyList()), ResponseField.forString("userdata", "userdata", null, true, Collections.emptyList())};
		final String typename;
		final String projectId;
		final String id;
		final String deviceId;
		final String userId;
		final String password;
		/**
		 * The response name is userdata, all lower case, while the Java field and the mutation
		 * variable use userData.
		 */
		final String userData;
		private volatile String cachedToString;
		private volatile int cachedHashCode;
		private volatile boolean hashCodeComputed;
		
		/**
		 * Checks the five required values in FIELDS order, failing on the first null with a
		 * message naming its response field; password and userData may be null.
		 */
		public Guest(String typename, String projectId, String id, String deviceId, String userId, String password, String userData) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.projectId = Utils.checkNotNull(projectId, "project_id == null");
			this.id = Utils.checkNotNull(id, "id == null");
			this.deviceId = Utils.checkNotNull(deviceId, "device_id == null");
			this.userId = Utils.checkNotNull(userId, "user_id == null");
			this.password = password;
			this.userData = userData;
		}
		
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
                public void marshal(ResponseWriter writer) {
					// Writes all seven fields in FIELDS order; the two nullable ones pass null
					// through to the writer.
					writer.writeString(Guest.FIELDS[0], Guest.this.typename);
					writer.writeString(Guest.FIELDS[1], Guest.this.projectId);
					// This cast depends on FIELDS[2] being built with ResponseField.forCustomType.
					writer.writeCustom((ResponseField.CustomTypeField)Guest.FIELDS[2], Guest.this.id);
					writer.writeString(Guest.FIELDS[3], Guest.this.deviceId);
					writer.writeString(Guest.FIELDS[4], Guest.this.userId);
					writer.writeString(Guest.FIELDS[5], Guest.this.password);
					writer.writeString(Guest.FIELDS[6], Guest.this.userData);
				}
			};
		}
		
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			} else if (o instanceof CreateGuestMutation.Guest) {
				CreateGuestMutation.Guest that = (CreateGuestMutation.Guest)o;
				// The five required fields are compared directly because the constructor rejects
				// null for them; password and userData use a null-equals-null test.
				return this.typename.equals(that.typename) && this.projectId.equals(that.projectId) && this.id.equals(that.id) && this.deviceId.equals(that.deviceId) && this.userId.equals(that.userId) && (this.password == null ? that.password == null : this.password.equals(that.password)) && (this.userData == null ? that.userData == null : this.userData.equals(that.userData));
			} else {
				return false;
			}
		}
		
		public int hashCode() {
			if (!this.hashCodeComputed) {
				// Multiplies by 1000003 and XORs each field hash in FIELDS order, using 0 for a
				// null password or userData. Example: when both are null, their two XOR steps
				// leave h as it stood after each multiply.
				int h = 1;
				h *= 1000003;
				h ^= this.typename.hashCode();
				h *= 1000003;
				h ^= this.projectId.hashCode();
				h *= 1000003;
				h ^= this.id.hashCode();
				h *= 1000003;
				h ^= this.deviceId.hashCode();
				h *= 1000003;
				h ^= this.userId.hashCode();
				h *= 1000003;
				h ^= this.password == null ? 0 : this.password.hashCode();
				h *= 1000003;
				h ^= this.userData == null ? 0 : this.userData.hashCode();
				this.cachedHashCode = h;
				// Set after cachedHashCode so a thread that reads true also sees the stored hash.
				this.hashCodeComputed = true;
			}
			
			return this.cachedHashCode;
		}
		
		public String toString() {
			if (this.cachedToString == null) {
				// Response names, not Java names, label each value, so the text reads project_id
				// rather than projectId.
				this.cachedToString = "Guest{__typename=" + this.typename + ", project_id=" + this.projectId + ", id=" + this.id + ", device_id=" + this.deviceId + ", user_id=" + this.userId + ", password=" + this.password + ", userdata=" + this.userData + "}";
			}
			
			return this.cachedToString;
		}
		
		/**
		 * Holds no state, so one instance can map any number of guest objects.
		 */
		public static final class GuestMapper implements ResponseFieldMapper<CreateGuestMutation.Guest> {
			public GuestMapper() {
			}
			
			// Reads the guest fields from the response
			@Override
			public CreateGuestMutation.Guest map(ResponseReader reader) {
				// Reads fields in FIELDS order; a null for any of the five required ones fails in
				// the Guest constructor, not here.
				String __typename = reader.readString(Guest.FIELDS[0]);
				String projectId = reader.readString(Guest.FIELDS[1]);
				// Read as a custom-typed value. This matches the ResponseField.CustomTypeField cast in the
				// marshaller.
				String id = reader.readCustomType((ResponseField.CustomTypeField)Guest.FIELDS[2]);
				String deviceId = reader.readString(Guest.FIELDS[3]);
				String userId = reader.readString(Guest.FIELDS[4]);
				// password and userData may come back null, which the constructor accepts.
				String password = reader.readString(Guest.FIELDS[5]);
				String userData = reader.readString(Guest.FIELDS[6]);
				return new CreateGuestMutation.Guest(__typename, projectId, id, deviceId, userId, password, userData);
			}
		}
	}
}
