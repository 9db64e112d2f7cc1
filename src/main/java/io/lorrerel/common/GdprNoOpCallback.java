/*
 * Result sink for the setGdpr request sent by ConsentCallback; both success and failure are
 * ignored.
 */
package io.lorrerel.common;

class GdprNoOpCallback implements ResultCallback2
{
    final ConsentCallback consent;

    GdprNoOpCallback(ConsentCallback consent_)
    {
        consent = consent_;
    }

    @Override
    public void onFailure(LorreRelError error)
    {
    }

    @Override
    public void onSuccess(Object result)
    {
    }
}
