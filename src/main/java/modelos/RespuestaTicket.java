package modelos;

/**
 * Server answer to a ticket; message is "Datos insertados" when it was stored, and id_insertado is
 * the ticket's folio.
 */
public class RespuestaTicket {

    String status;
    String message;
    /**
     * A String, so the folio is kept exactly as the server sends it.
     */
    String id_insertado;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getId_insertado() {
        return id_insertado;
    }

    /**
     * Prints all three fields, useful for logging a reply.
     */
    @Override
    public String toString() {
        return "RespuestaTicket{status=" + status + ", message=" + message + ", id_insertado=" + id_insertado + "}";
    }
}
