package ch.evtevex.bring.testing

import ch.evtevex.bring.stub.BringBackendStub

/**
 * The stand-in backend of this test JVM (stubs/server), started on a free port of 127.0.0.1 on
 * first use; its test hooks (outbox, latestCode, expireAccessTokens, grantFeature, requests, ...)
 * are there for the tests. See StubBackendTestApplication for the harness's usage.
 */
object StubServer {
	val stub: BringBackendStub by lazy { BringBackendStub.start(0) }
}
