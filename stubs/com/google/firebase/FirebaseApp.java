// Stand-in for Firebase's FirebaseApp (firebase-common; see FirebaseInstanceId for why Firebase is
// a stand-in here). Nothing calls it: the SDK only checks by name that Firebase is present before
// it asks for a push token.
package com.google.firebase;

public class FirebaseApp {
    private FirebaseApp() {
    }
}
