package br.sg3.platcomutil.exception;

public enum Sg3ExceptionType
{
	SUCESSO,
	ALERTA,
	ORIENTACAO,
	ERRO;
}
