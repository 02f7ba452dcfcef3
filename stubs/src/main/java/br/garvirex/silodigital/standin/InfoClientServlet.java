/* Stand-in of the SiloDigital server (stubs/): the notice the client's main window shows (infoClient of stubs/dados.json). */
package br.garvirex.silodigital.standin;

import java.io.IOException;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet("/api/infoclient")
public class InfoClientServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		resp.setContentType("text/plain;charset=UTF-8");
		resp.getWriter().print(Dados.infoClient);
	}
}
