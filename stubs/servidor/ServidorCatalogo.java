/*
 * Stand-in for the catalogue server that utilerias.WS talks to (the real one can't be reached from
 * here): a small HTTP server on 127.0.0.1 for the two calls the app makes, form-encoded
 * POST correos/enviar and multipart POST tickets/guardar. It keeps what it received in memory and
 * answers from the request: a mail or ticket with a required part missing or blank (only spaces) is
 * refused; the phone is optional and kept as sent.
 */
package servidor;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServidorCatalogo {
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String[] CAMPOS_CORREO = {"nombre", "asunto", "mensaje", "seccion", "mail"};
    private static final String[] CAMPOS_TICKET = {"nombre", "asunto", "mensaje", "mail"};

    /** Each mail received: its form fields. */
    public final List<Map<String, String>> correos = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** Each ticket stored: its text parts, "imagen" (the file name), "imagen_bytes" and "folio". */
    public final List<Map<String, String>> tickets = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private final HttpServer servidor;
    private int folio;

    private ServidorCatalogo(HttpServer servidor) {
        this.servidor = servidor;
    }

    /** Starts on 127.0.0.1 at a free port. */
    public static ServidorCatalogo iniciar() throws IOException {
        final ServidorCatalogo catalogo = new ServidorCatalogo(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        catalogo.servidor.createContext("/correos/enviar", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                catalogo.correo(exchange);
            }
        });
        catalogo.servidor.createContext("/tickets/guardar", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                catalogo.ticket(exchange);
            }
        });
        catalogo.servidor.start();
        return catalogo;
    }

    /** The base URL the app's RetroClient takes, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + servidor.getAddress().getPort() + "/";
    }

    public void detener() {
        servidor.stop(0);
    }

    private void correo(HttpExchange exchange) throws IOException {
        Map<String, String> campos = new LinkedHashMap<>();
        for (String par : new String(leer(exchange.getRequestBody()), UTF8).split("&")) {
            int igual = par.indexOf('=');
            if (igual > 0) {
                campos.put(URLDecoder.decode(par.substring(0, igual), "UTF-8"), URLDecoder.decode(par.substring(igual + 1), "UTF-8"));
            }
        }
        JsonObject respuesta = new JsonObject();
        String falta = falta(campos, CAMPOS_CORREO);
        if (falta != null) {
            respuesta.addProperty("message", "Faltan datos: " + falta);
        } else {
            correos.add(campos);
            respuesta.addProperty("message", "Correo enviado");
        }
        responder(exchange, respuesta);
    }

    private void ticket(HttpExchange exchange) throws IOException {
        String tipo = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> partes = new LinkedHashMap<>();
        int limite = tipo == null ? -1 : tipo.indexOf("boundary=");
        if (limite >= 0) {
            String cuerpo = new String(leer(exchange.getRequestBody()), LATIN1);
            for (String parte : cuerpo.split("--" + tipo.substring(limite + 9).replace("\"", ""))) {
                int fin = parte.indexOf("\r\n\r\n");
                int nombre = parte.indexOf("name=\"");
                if (fin < 0 || nombre < 0 || nombre > fin) {
                    continue;
                }
                String cabeceras = parte.substring(0, fin);
                String valor = parte.substring(fin + 4, parte.endsWith("\r\n") ? parte.length() - 2 : parte.length());
                String campo = cabeceras.substring(nombre + 6, cabeceras.indexOf('"', nombre + 6));
                int archivo = cabeceras.indexOf("filename=\"");
                if (archivo >= 0) {
                    partes.put(campo, cabeceras.substring(archivo + 10, cabeceras.indexOf('"', archivo + 10)));
                    partes.put(campo + "_bytes", String.valueOf(valor.length()));
                } else {
                    partes.put(campo, new String(valor.getBytes(LATIN1), UTF8));
                }
            }
        }
        JsonObject respuesta = new JsonObject();
        String falta = falta(partes, CAMPOS_TICKET);
        if (falta == null && !partes.containsKey("imagen")) {
            falta = "imagen";
        }
        if (falta != null) {
            respuesta.addProperty("status", 400);
            respuesta.addProperty("message", "Faltan datos: " + falta);
        } else {
            synchronized (this) {
                partes.put("folio", String.valueOf(++folio));
            }
            tickets.add(partes);
            respuesta.addProperty("status", 200);
            respuesta.addProperty("message", "Datos insertados");
            respuesta.addProperty("id_insertado", partes.get("folio"));
        }
        responder(exchange, respuesta);
    }

    private static String falta(Map<String, String> campos, String[] requeridos) {
        for (String campo : requeridos) {
            if (!campos.containsKey(campo) || campos.get(campo).trim().isEmpty()) {
                return campo;
            }
        }
        return null;
    }

    private static byte[] leer(InputStream entrada) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = entrada.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void responder(HttpExchange exchange, JsonObject respuesta) throws IOException {
        byte[] cuerpo = respuesta.toString().getBytes(UTF8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, cuerpo.length);
        OutputStream salida = exchange.getResponseBody();
        salida.write(cuerpo);
        salida.close();
    }
}
