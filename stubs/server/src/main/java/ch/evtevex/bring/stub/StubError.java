package ch.evtevex.bring.stub;

/**
 * Ends a request early with the given reply (not found, forbidden, bad request, unauthorized).
 */
final class StubError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    final Reply reply;

    StubError(Reply reply) {
        super("HTTP " + reply.status, null, false, false);
        this.reply = reply;
    }

    static StubError notFound() {
        return new StubError(Reply.notFound());
    }

    static StubError forbidden() {
        return new StubError(Reply.forbidden());
    }

    static StubError badRequest(String errorCode) {
        return new StubError(Reply.badRequest(errorCode));
    }
}
