// STAND-IN for the company's backend: the API gateway over the job and notification store that
// AWSService calls through Amplify's REST API. Not the real service: a small server that answers
// from a data file and writes every change back to it.
//
//   node stubs/backend/server.js [data.json]      (default: stubs/backend/data.json)
//
// It listens on the address and port of the REST endpoint in src/main/res/raw/amplifyconfiguration.json.
// Data file: {"jobs": [JobData objects], "notifications": [{"Audience", "notification", "datetime"}],
//             "endpoints": {e-mail: endpoint ARN}}
// Each request is logged on one line: method, URL and the Authorization header.
'use strict';
const fs = require('fs');
const http = require('http');
const path = require('path');

const configFile = path.join(__dirname, '../../src/main/res/raw/amplifyconfiguration.json');
const apis = JSON.parse(fs.readFileSync(configFile, 'utf8')).api.plugins.awsAPIPlugin;
const endpoint = new URL(Object.values(apis)[0].endpoint);
const dataFile = path.resolve(process.argv[2] || path.join(__dirname, 'data.json'));

function load() {
  const data = JSON.parse(fs.readFileSync(dataFile, 'utf8'));
  return { jobs: data.jobs || [], notifications: data.notifications || [], endpoints: data.endpoints || {} };
}

function save(data) {
  fs.writeFileSync(dataFile, JSON.stringify(data, null, 2));
}

function answer(response, status, body) {
  response.writeHead(status, { 'Content-Type': 'application/json' });
  response.end(JSON.stringify(body));
}

function handle(method, route, query) {
  const data = load();
  if (route === '/items' && method === 'GET') {
    return [200, data.jobs.filter((job) => job.Email === query.get('Email') && job.Date === query.get('Date'))];
  }
  if (route === '/items' && method === 'PUT') {
    const job = data.jobs.find((candidate) => String(candidate.Assign_ID) === query.get('Assign_ID'));
    if (!job) return [404, { message: 'No assignment ' + query.get('Assign_ID') }];
    job.Notified = 1;
    save(data);
    return [200, job];
  }
  if (route === '/items' && method === 'POST') {
    if (!query.get('Email') || !query.get('Endpoint_ARN')) return [400, { message: 'Email and Endpoint_ARN are needed' }];
    data.endpoints[query.get('Email')] = query.get('Endpoint_ARN');
    save(data);
    return [200, { Email: query.get('Email'), Endpoint_ARN: query.get('Endpoint_ARN') }];
  }
  if (route === '/notificationdbaccess' && method === 'GET') {
    return [200, data.notifications
      .filter((row) => row.Audience === query.get('Audience'))
      .map((row) => ({ notification: row.notification, datetime: row.datetime }))];
  }
  return [404, { message: 'No route ' + method + ' ' + route }];
}

const server = http.createServer((request, response) => {
  const url = new URL(request.url, endpoint);
  console.log(request.method + ' ' + request.url + ' Authorization=' + (request.headers.authorization || ''));
  request.resume();
  request.on('end', () => {
    if (!request.headers.authorization) return answer(response, 401, { message: 'Unauthorized' });
    const route = url.pathname.slice(endpoint.pathname.replace(/\/$/, '').length);
    try {
      const [status, body] = handle(request.method, route, url.searchParams);
      answer(response, status, body);
    } catch (error) {
      answer(response, 500, { message: String(error) });
    }
  });
});

server.listen(Number(endpoint.port), endpoint.hostname, () => {
  console.log('Backend stand-in listening on ' + endpoint.origin + ' with ' + dataFile);
});
