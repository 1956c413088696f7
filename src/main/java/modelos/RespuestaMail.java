package modelos;

/**
 * Server answer to a mail; message is "Correo enviado" when the mail was accepted.
 */
public class RespuestaMail {

    /**
     * Filled by Gson from the reply; no setter or constructor is declared.
     */
    String message;

    public String getMessage() {
        return message;
    }
}
