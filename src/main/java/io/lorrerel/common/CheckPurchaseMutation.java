package io.lorrerel.common;

import h.b.a.i.b;
import h.b.a.i.c;
import h.b.a.i.f_2;
import h.b.a.i.h_2;
import h.b.a.i.k_2;
import h.b.a.i.l_2;
import h.b.a.i.m_2;
import h.b.a.i.n_2;
import h.b.a.i.o_2;
import h.b.a.i.r.g_2;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Binds the CheckPurchase GraphQL mutation to its variables and response types. d() returns the
 * parsed data unchanged.
 */
public final class CheckPurchaseMutation implements f_2<CheckPurchaseMutation.CheckPurchaseData, CheckPurchaseMutation.CheckPurchaseData, CheckPurchaseMutation.CheckPurchaseVariables> {
	public static final h_2 OPERATION_NAME = new h_2() {
		public String name() {
			return "CheckPurchase";
		}
	};
	private final CheckPurchaseMutation.CheckPurchaseVariables variables;
	
	/**
	 * Each argument, including the two b holders, goes through g_2.b with a "== null" message. The
	 * three plain strings match the String! variables in the document.
	 */
	public CheckPurchaseMutation(String projectId, String productId, String storeId, b<String> paymentId, b<String> userdata) {
		g_2.b(projectId, "projectId == null");
		g_2.b(productId, "productId == null");
		g_2.b(storeId, "storeId == null");
		g_2.b(paymentId, "paymentId == null");
		g_2.b(userdata, "userdata == null");
		this.variables = new CheckPurchaseMutation.CheckPurchaseVariables(projectId, productId, storeId, paymentId, userdata);
	}
	
	/**
	 * The builder starts paymentId and userdata at b.a(), so callers may leave them unset.
	 */
	public static CheckPurchaseMutation.CheckPurchaseBuilder builder() {
		return new CheckPurchaseMutation.CheckPurchaseBuilder();
	}
	
	// Mapper for the response data
	@Override
	public l_2<CheckPurchaseMutation.CheckPurchaseData> a() {
		return new CheckPurchaseMutation.CheckPurchaseData.CheckPurchaseDataMapper();
	}
	
	// Variables of this operation
	@Override
	public CheckPurchaseMutation.CheckPurchaseVariables e() {
		return this.variables;
	}
	
	public h_2 name() {
		return OPERATION_NAME;
	}
	
	// GraphQL query document
	@Override
	public String b() {
		// The variable names here must match the keys written by CheckPurchaseVariables and the
		// argument map in CheckPurchaseData.FIELDS. Renaming only one of them breaks the link
		// between them.
		return "mutation CheckPurchase($projectId: String!, $productId: String!, $storeId: String!, $paymentId: String, $userdata: String) {\n  checkPurchase(input: {projectId: $projectId, productId: $productId, storeId: $storeId, paymentId: $paymentId, userdata: $userdata}) {\n    __typename\n    status\n    code\n  }\n}";
	}
	
	// Operation id
	@Override
	public String c() {
		return "7403ee8f5ad88e29f2e02bd617ed3e71112292fc928a331d49c3008fe06fae8e";
	}
	
	// Wraps the response data
	@Override
	public CheckPurchaseMutation.CheckPurchaseData d(CheckPurchaseMutation.CheckPurchaseData data) {
		return data;
	}
	
	public static final class CheckPurchaseVariables extends h.b.a.i.g_2.b {
		/**
		 * Insertion order keeps projectId, productId and storeId first, then any optional keys
		 * that are present. The map is transient, so it is left out of Java serialization.
		 */
		private final transient Map<String, Object> valueMap = new LinkedHashMap();
		private final String projectId;
		private final String productId;
		private final String storeId;
		private final b<String> paymentId;
		private final b<String> userdata;
		
		CheckPurchaseVariables(String projectId, String productId, String storeId, b<String> paymentId, b<String> userdata) {
			this.projectId = projectId;
			this.productId = productId;
			this.storeId = storeId;
			this.paymentId = paymentId;
			this.userdata = userdata;
			this.valueMap.put("projectId", projectId);
			this.valueMap.put("productId", productId);
			this.valueMap.put("storeId", storeId);
			// The key is added only when paymentId.b is true. An unset value is therefore missing
			// from the map, not mapped to null.
			if (paymentId.b) {
				this.valueMap.put("paymentId", paymentId.a);
			}
			
			if (userdata.b) {
				this.valueMap.put("userdata", userdata.a);
			}
			
		}
		
		// Writes the defined variables
		@Override
		public c a() {
			return new c() {
				@Override
                public void a(h.b.a.i.d writer) {
					writer.a("projectId", CheckPurchaseVariables.this.projectId);
					writer.a("productId", CheckPurchaseVariables.this.productId);
					writer.a("storeId", CheckPurchaseVariables.this.storeId);
					// This uses the same .b checks as the constructor, so the writer and the map
					// always carry the same set of keys.
					if (paymentId.b) {
						writer.a("paymentId", (String)paymentId.a);
					}
					
					if (userdata.b) {
						writer.a("userdata", (String)userdata.a);
					}
					
				}
			};
		}
		
		// Variables as a read-only map
		@Override
		public Map<String, Object> b() {
			// Read-only view of the live map, so callers cannot add or remove variables.
			return Collections.unmodifiableMap(this.valueMap);
		}
	}
	
	public static final class CheckPurchaseBuilder {
		private String projectId;
		private String productId;
		private String storeId;
		private b<String> paymentId;
		private b<String> userdata;
		
		CheckPurchaseBuilder() {
			// These defaults let build() succeed without calling paymentId() or userdata().
			this.paymentId = b.a();
			this.userdata = b.a();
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
			// Replaces the b.a() default set in the constructor.
			this.paymentId = b.b(paymentId);
			return this;
		}
		
		public CheckPurchaseMutation.CheckPurchaseBuilder userdata(String userdata) {
			this.userdata = b.b(userdata);
			return this;
		}
		
		public CheckPurchaseMutation build() {
			// Only the three required strings are checked. The optional holders already have
			// defaults.
			g_2.b(this.projectId, "projectId == null");
			g_2.b(this.productId, "productId == null");
			g_2.b(this.storeId, "storeId == null");
			return new CheckPurchaseMutation(this.projectId, this.productId, this.storeId, this.paymentId, this.userdata);
		}
	}
	
	public static class CheckPurchaseResult {
		/**
		 * The marshaller and the mapper both use these indices (0 __typename, 1 status, 2 code),
		 * so reordering them breaks both. The boolean is false only for __typename, the one field
		 * the constructor rejects null for.
		 */
		static final k_2[] FIELDS = new k_2[]{k_2.j("__typename", "__typename", (Map)null, false, Collections.emptyList()), k_2.g("status", "status", (Map)null, true, Collections.emptyList()), k_2.j("code", "code", (Map)null, true, Collections.emptyList())};
		final String typename;
		final Integer status;
		final String code;
		private volatile String cachedToString;
		private volatile int cachedHashCode;
		private volatile boolean hashCodeComputed;
		
		public CheckPurchaseResult(String typename, Integer status, String code) {
			// Only __typename is required. status and code may be null.
			this.typename = (String)g_2.b(typename, "__typename == null");
			this.status = status;
			this.code = code;
		}
		
		public m_2 marshaller() {
			return new m_2() {
				@Override
                public void a(o_2 writer) {
					writer.c(CheckPurchaseResult.FIELDS[0], CheckPurchaseResult.this.typename);
					writer.e(CheckPurchaseResult.FIELDS[1], CheckPurchaseResult.this.status);
					writer.c(CheckPurchaseResult.FIELDS[2], CheckPurchaseResult.this.code);
				}
			};
		}
		
		public Integer getStatus() {
			return this.status;
		}
		
		public String getCode() {
			return this.code;
		}
		
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			} else {
				if (o instanceof CheckPurchaseMutation.CheckPurchaseResult) {
					CheckPurchaseMutation.CheckPurchaseResult that = (CheckPurchaseMutation.CheckPurchaseResult)o;
					// status and code are compared with null checks. typename is compared directly
					// because the constructor ensures it is never null.
					return this.typename.equals(that.typename) && (this.status == null ? that.status == null : this.status.equals(that.status)) && (this.code == null ? that.code == null : this.code.equals(that.code));
				} else {
					return false;
				}
			}
		}
		
		public int hashCode() {
			// Computed once and cached. The fields are final, so a second computation on another
			// thread gives the same value. With typename hash t and null status and code, h =
			// ((1000003 ^ t) * 1000003) * 1000003, with ordinary int wraparound.
			if (!this.hashCodeComputed) {
				int h = 1;
				h *= 1000003;
				h ^= this.typename.hashCode();
				h *= 1000003;
				h ^= this.status == null ? 0 : this.status.hashCode();
				h *= 1000003;
				h ^= this.code == null ? 0 : this.code.hashCode();
				this.cachedHashCode = h;
				this.hashCodeComputed = true;
			}
			
			return this.cachedHashCode;
		}
		
		public String toString() {
			// Built on the first call and reused. The fields are final, so the text never goes
			// stale.
			if (this.cachedToString == null) {
				this.cachedToString = "CheckPurchase{__typename=" + this.typename + ", status=" + this.status + ", code=" + this.code + "}";
			}
			
			return this.cachedToString;
		}
		
		public static final class CheckPurchaseResultMapper implements l_2<CheckPurchaseMutation.CheckPurchaseResult> {
			public CheckPurchaseResultMapper() {
			}
			
			// Reads the result fields from the response
			@Override
			public CheckPurchaseMutation.CheckPurchaseResult a(n_2 reader) {
				// Reads the same FIELDS indices that the marshaller writes.
				String __typename = reader.g(CheckPurchaseResult.FIELDS[0]);
				Integer status = reader.b(CheckPurchaseResult.FIELDS[1]);
				String code = reader.g(CheckPurchaseResult.FIELDS[2]);
				return new CheckPurchaseMutation.CheckPurchaseResult(__typename, status, code);
			}
		}
	}
	
	public static class CheckPurchaseData implements h.b.a.i.g_2.a {
		/**
		 * The argument map mirrors the input object in the document. Each entry is a Variable
		 * reference by name, listed in the document's order.
		 */
		static final k_2[] FIELDS = new k_2[]{k_2.i("checkPurchase", "checkPurchase", (new h.b.a.i.r.f_2(1)).b("input", (new h.b.a.i.r.f_2(5)).b("projectId", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "projectId").a()).b("productId", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "productId").a()).b("storeId", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "storeId").a()).b("paymentId", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "paymentId").a()).b("userdata", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "userdata").a()).a()).a(), true, Collections.emptyList())};
		final CheckPurchaseMutation.CheckPurchaseResult checkPurchase;
		private volatile String cachedToString;
		private volatile int cachedHashCode;
		private volatile boolean hashCodeComputed;
		
		public CheckPurchaseData(CheckPurchaseMutation.CheckPurchaseResult checkPurchase) {
			this.checkPurchase = checkPurchase;
		}
		
		// Marshaller for the response data
		@Override
		public m_2 a() {
			return new m_2() {
				@Override
                public void a(o_2 writer) {
					// A null checkPurchase is written as null without calling marshaller().
					writer.d(CheckPurchaseData.FIELDS[0], CheckPurchaseData.this.checkPurchase != null ? CheckPurchaseData.this.checkPurchase.marshaller() : null);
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
				// With a null checkPurchase the hash is 1 * 1000003 ^ 0 = 1000003.
				h ^= this.checkPurchase == null ? 0 : this.checkPurchase.hashCode();
				this.cachedHashCode = h;
				this.hashCodeComputed = true;
			}
			
			return this.cachedHashCode;
		}
		
		public String toString() {
			if (this.cachedToString == null) {
				this.cachedToString = "Data{checkPurchase=" + this.checkPurchase + "}";
			}
			
			return this.cachedToString;
		}
		
		public static final class CheckPurchaseDataMapper implements l_2<CheckPurchaseMutation.CheckPurchaseData> {
			final CheckPurchaseMutation.CheckPurchaseResult.CheckPurchaseResultMapper checkPurchaseMapper = new CheckPurchaseMutation.CheckPurchaseResult.CheckPurchaseResultMapper();
			
			public CheckPurchaseDataMapper() {
			}
			
			// Reads the response data
			@Override
			public CheckPurchaseMutation.CheckPurchaseData a(n_2 reader) {
				CheckPurchaseResult checkPurchase = reader.a(CheckPurchaseData.FIELDS[0], new n_2.c<CheckPurchaseMutation.CheckPurchaseResult>() {
					@Override
                    public CheckPurchaseMutation.CheckPurchaseResult a(n_2 reader) {
						return CheckPurchaseDataMapper.this.checkPurchaseMapper.a(reader);
					}
				});
				return new CheckPurchaseMutation.CheckPurchaseData(checkPurchase);
			}
		}
	}
}
