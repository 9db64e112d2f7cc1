/*
 * Result sink for the setAgree request sent by ConsentCallback; both success and failure are
 * ignored.
 */
package io.lorrerel.common;

class ConsentNoOpCallback implements ResultCallback2
{
    final ConsentCallback consent;

    ConsentNoOpCallback(ConsentCallback consent_)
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
